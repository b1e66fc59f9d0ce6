/*
 * Builds a full-screen JavaFX window, asks through a Swing save dialog for an output video file,
 * and then renders frames by recoloring a downloaded basis image into rainbow bands, encoding each
 * frame with JCodec at 25 frames per second. Control passes from start to Setup, which start
 * queues on the JavaFX thread, and from Setup to RainbowSystem. RainbowSystem only registers a
 * listener; the frame loop runs inside it once the web engine's load worker reports SUCCEEDED, and
 * the process then exits. Setup and RainbowSystem share a StackPane array and a Scene array: slot
 * 0 holds the browser scene and later slots hold one frame each. A mouse click on the stage or the
 * Escape key ends the process at any point.
 */
package daldaLin;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.InvocationTargetException;

import javafx.application.Application;
import javafx.application.Platform;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.concurrent.Worker;
import javafx.embed.swing.SwingFXUtils;
import javafx.event.EventHandler;
import javafx.geometry.Rectangle2D;
import javafx.scene.Scene;
import javafx.scene.SnapshotParameters;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressBar;
import javafx.scene.control.TextField;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.image.PixelReader;
import javafx.scene.image.PixelWriter;
import javafx.scene.image.WritableImage;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.StackPane;
import javafx.scene.paint.Color;
import javafx.scene.web.WebEngine;
import javafx.scene.web.WebView;
import javafx.stage.Screen;
import javafx.stage.Stage;

import javax.imageio.ImageIO;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import org.jcodec.api.awt.AWTSequenceEncoder;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.io.SeekableByteChannel;
import org.jcodec.common.model.Rational;

/**
 * Keeps no fields; all state lives in locals and in the two arrays passed from Setup to
 * RainbowSystem, so every frame's data travels through method parameters and the listener's
 * captured variables.
 */
public class RainbowMainBody extends Application{
    
    /**
     * Application.launch creates the instance through this public no-argument constructor, so it
     * has to stay public and parameterless.
     */
    public RainbowMainBody(){
    }
    
    /**
     * Runs on the JavaFX application thread. It installs the exit handlers, queues Setup with
     * runLater so Setup runs after start returns, and then pauses briefly before returning.
     */
    @Override  public void start(Stage stage) throws IOException{
        stage.addEventHandler(MouseEvent.MOUSE_CLICKED, 
            new EventHandler<MouseEvent>(){
                @Override  public void handle(MouseEvent t){
                    System.exit(0);
                }
            });
        // The Escape key ends the process through onKeyPressed, below.
        stage.addEventHandler(KeyEvent.KEY_PRESSED, this::onKeyPressed);
        
        Thread thread = new Thread();
        // Because of runLater, Setup and everything it registers run on the JavaFX thread only
        // after this method has returned.
        Platform.runLater(new Runnable() {
            @Override public void run() {
                stage.addEventHandler(MouseEvent.MOUSE_CLICKED, 
            new EventHandler<MouseEvent>(){
                    @Override  public void handle(MouseEvent t){
                        System.exit(0);
                    }
                });
                try{
                    Setup(stage, thread);
                } catch(IOException ie) {
            ie.printStackTrace();
        }
            }
        });
        try{
            // sleep is a static method, so this pauses the calling JavaFX thread for 400 ms, not
            // the new Thread object; the queued Setup task cannot start until the pause ends and
            // start returns.
            thread.sleep(400);
        } catch (InterruptedException exc){
            // An interrupt during the pause is turned into an Error, which aborts start.
            throw new Error("Unexpected interruption",exc);
        }
        // setDaemon must be called before start, or it throws IllegalThreadStateException.
        thread.setDaemon(true);
        thread.start();
        
    }
    
    /**
     * Sizes the stage to the screen, creates the browser and loads the page and two images, gets
     * the output file from the user, hands everything to RainbowSystem, and finally shows the
     * scene that RainbowSystem placed in slot 0.
     */
    static void Setup(Stage primaryStage, Thread primaryThread) throws IOException{
        primaryStage.addEventHandler(MouseEvent.MOUSE_CLICKED, 
            new EventHandler<MouseEvent>(){
                @Override  public void handle(MouseEvent t){
                    System.exit(0);
                }
            });
        primaryStage.setTitle("Sonnet");
        // The flag is fixed at true, so the 666 by 888 sizes in the not-full-screen branches here
        // and in RainbowSystem apply only if this value changes.
        boolean primaryIsFullScreened = true;
        Screen primaryScreen = Screen.getPrimary();
        // Visual bounds leave out taskbars and docks, so these width and height values, truncated
        // to ints, set the size of every frame image.
        Rectangle2D primaryBounds = primaryScreen.getVisualBounds();
        System.out.println(primaryBounds);
        
        primaryStage.setFullScreen(primaryIsFullScreened);
        
        primaryStage.show();
        if(!primaryIsFullScreened){
            primaryStage.setWidth(666);
            primaryStage.setHeight(888);
        } else {
            primaryStage.setWidth(primaryBounds.getWidth());
            primaryStage.setHeight(primaryBounds.getHeight());
        }
        primaryStage.setMaximized(true);
        primaryStage.setFullScreen(primaryIsFullScreened);
        
        primaryStage.show();
        // Whenever the full-screen property moves away from the flag, this listener puts it back
        // and resizes the stage to the visual bounds again.
        primaryStage.fullScreenProperty().addListener((observable, oldValue, newValue) -> {
            if (newValue != primaryIsFullScreened) {
                primaryStage.setFullScreen(primaryIsFullScreened);
                primaryStage.setWidth(primaryBounds.getWidth());
                primaryStage.setHeight(primaryBounds.getHeight());
            }
        });
        primaryStage.show();
        
        // With 7, xSlider takes about 7 steps (0, 1/7, … 6/7 of fullAngle), so the frame slot
        // (int)(7 * xSlider / fullAngle) + 1 runs from 1 to 7 and fits the 8 slots; slot 0 is the
        // browser scene.
        double fRateDivisor = 7;
        StackPane[]   stackPane = new StackPane[(int)fRateDivisor + 1];
        stackPane[0] = new StackPane();
        stackPane[0].setPrefSize(primaryBounds.getWidth(), primaryBounds.getHeight());
       
        Scene[]    primaryScene = new Scene[(int)fRateDivisor + 1];
        
        ProgressBar progressBar = new ProgressBar();
        Button      button = new Button("Go!");
        Label       stateLabel = new Label();
        TextField   textField = new TextField();
        // The WebView becomes the content of scene slot 0, so it is sized to the visual bounds.
        WebView   browser = new WebView();
        browser.resize(primaryBounds.getWidth(), primaryBounds.getHeight());
        
        WebEngine webEngine = browser.getEngine(); 
        // Loading is asynchronous. The listener that RainbowSystem attaches to this engine's load
        // worker starts the frame loop when the state reaches SUCCEEDED.
        webEngine.load("http://www.studio.example/BlankWebPage.html"); 
        
        // The URL constructor loads the image before it returns. In the pixel loop, its pixels
        // that equal neonGreenNum become rainbow pixels, and its other pixels are copied through.
        Image origionalBasisImage = new Image("http://www.studio.example/Pictures/SciMagOrderMagiEliteFullHDGreenBacking.png");
        // This image's pixels serve as the per-pixel mask in the frame loop: one value is copied
        // as is, magenta picks the reversed rainbow or leaves the pixel unwritten, and anything
        // else lets the basis decide.
        Image firstBackupWorkAroundImage = new  Image("http://www.studio.example/Pictures/PixieesText.png");
        
        JFileChooser jFileChooser = new JFileChooser();
        String text = "Sky.Netarianism";
        
        // Preselected in the chooser as the suggested file name for the save dialog.
        File selectedFile = new File("C:\\TestVideo.mp4");
        // These two files are rewritten only by the periodic save inside the frame loop.
        File javaScriptFile = new   File("C:/Users/user/Desktop/Website/www.studio.example/scrollContinuously444.js");
        File xSliderFile = new File("C:/Users/user/Desktop/Website/www.studio.example/xSlider.dat");
        
        jFileChooser.setSelectedFile(selectedFile);
        
         // The Swing save dialog runs on the Swing event thread, and this thread waits until it is
         // closed. Whatever file the chooser reports afterwards becomes the output video.
         int[] returnValue = {JFileChooser.CANCEL_OPTION};
         try{
             SwingUtilities.invokeAndWait(() -> returnValue[0] = jFileChooser.showSaveDialog(null));
         } catch(InterruptedException | InvocationTargetException e){
             // An interrupt or an exception thrown inside the dialog call is wrapped as unchecked,
             // which ends Setup before any frame work is registered.
             throw new RuntimeException(e);
         }
      // Only an approved dialog replaces the local file; the chooser's current selection is what
      // is later passed to RainbowSystem.
      if(returnValue[0] == JFileChooser.APPROVE_OPTION)
      {
         selectedFile = jFileChooser.getSelectedFile();
         System.out.println(selectedFile.getName());
         System.out.println(selectedFile.getPath());
      }
        
        // A visual area of 1920 by 1040 gives a 1920 by 1040 image here. The branches below may
        // change the Dimension to the stage size, but the image already has its size.
        Dimension firstDim = new Dimension((int)primaryBounds.getWidth(), (int)primaryBounds.getHeight());
        WritableImage    origionalTextPicture = new WritableImage(firstDim.width, firstDim.height);
        // With the flag true, this branch runs when the stage is not full screen. It forces full
        // screen, records 600 by 400, and shows scene slot 0.
        if(!primaryStage.isFullScreen()){
            if(primaryIsFullScreened != primaryStage.isFullScreen()){
                primaryStage.setFullScreen(true);
                firstDim.width  = 600;
                firstDim.height  = 400;
            } else {
                firstDim.width  = (int)primaryStage.getWidth();
                firstDim.height  = (int)primaryStage.getHeight();
            }
            primaryStage.setScene(primaryScene[0]);
            primaryStage.setFullScreen(primaryIsFullScreened);
            primaryStage.show();
        } else {
            // This inner branch runs only when the stage is full screen while the flag asks for
            // windowed mode, so with the flag true it is skipped.
            if(primaryIsFullScreened != primaryStage.isFullScreen()){
                primaryScene[0].snapshot(origionalTextPicture);
                primaryStage.setFullScreen(primaryIsFullScreened);
                primaryStage.setWidth(primaryScreen.getBounds().getWidth());
                primaryStage.setHeight(primaryScreen.getBounds().getHeight());
                firstDim.width  = (int)primaryStage.getWidth();
                firstDim.height  = (int)primaryStage.getHeight();
                primaryStage.setScene(primaryScene[0]);
                primaryStage.setFullScreen(true);
                primaryStage.show();
            }
        }
        
        System.out.println("Got To Worker"); 
        try{
            // RainbowSystem returns as soon as its listeners are registered, so the catch here
            // covers only index errors raised during that setup, not those raised later inside the
            // load listener.
            RainbowSystem(primaryStage, origionalBasisImage, webEngine, browser, stackPane, primaryScene, primaryScreen, fRateDivisor, stateLabel, jFileChooser.getSelectedFile(), javaScriptFile, xSliderFile, primaryThread, primaryIsFullScreened, firstBackupWorkAroundImage);
        } catch ( IndexOutOfBoundsException e ){
            System.err.println("IndexOutOfBoundsException: " + e.getMessage());
        }
        
        // Slot 0 now holds the browser scene that RainbowSystem built, so the web page is what
        // appears until frames begin.
        primaryStage.setScene(primaryScene[0]);
        primaryStage.setFullScreen(primaryIsFullScreened);
        primaryStage.show();
    }
    
    /**
     * Reapplies full screen, wraps the browser in a new pane and scene in slot 0, and registers a
     * load-state listener. When the load reaches SUCCEEDED, that listener renders and encodes
     * every frame on the JavaFX thread and then exits the process.
     */
    public static void RainbowSystem(Stage secondaryStage, Image basisImage, WebEngine secondBrowserEngine, WebView secondBrowser, StackPane[] secondStackPane, Scene[] secondScene, Screen secondScreen, double secondFRateDivisor, Label SecondStateLabel, File secondFile, File secondJavaScriptFile, File secondXSliderFile, Thread secondaryThread, boolean secondaryIsFullScreened, Image secondaryBackupWorkAroundImage){
        
        System.out.println("Got To The Top Of Worker");
        secondaryStage.addEventHandler(MouseEvent.MOUSE_CLICKED, 
                 new EventHandler<MouseEvent>(){
                    @Override  public void handle(MouseEvent t){
                        System.exit(0);
                    }
                });
        
        secondaryStage.setFullScreen(secondaryIsFullScreened);
        
        secondaryStage.fullScreenProperty().addListener((observable, oldValue, newValue) -> {
            if (newValue != secondaryIsFullScreened) {
                secondaryStage.setFullScreen(secondaryIsFullScreened);
            }
        });
        // Inside a change listener, newValue is the property's current value, so this test holds
        // on each notification. Every full-screen change therefore reapplies the flag and resizes
        // the stage to the full screen bounds.
        secondaryStage.fullScreenProperty().addListener((observable, oldValue, newValue) -> {
            if (newValue == secondaryStage.isFullScreen()) {
                secondaryStage.setFullScreen(secondaryIsFullScreened);
                secondaryStage.setWidth(secondScreen.getBounds().getWidth());
                secondaryStage.setHeight(secondScreen.getBounds().getHeight());
            }
        });
        System.out.println("Got In Worker Past Full Screening");
        
        Screen screen = Screen.getPrimary(); 
        Rectangle2D bounds = screen.getVisualBounds();
        System.out.println(bounds);
        secondaryStage.setFullScreen(secondaryIsFullScreened);
        
        // All three writable images below take this size. The pixel loop walks every x below
        // Dim.width and every y below Dim.height, so the basis and mask images must be at least
        // this large.
        Dimension Dim = new Dimension((int)bounds.getWidth(), (int)bounds.getHeight());
        secondaryStage.setFullScreen(secondaryIsFullScreened);
        // Takes the engine's current location, so the title shows whatever page the engine holds
        // at this moment.
        secondaryStage.setTitle(secondBrowser.getEngine().getLocation());
        SecondStateLabel.setText("Finish!");
        secondaryStage.setFullScreen(secondaryIsFullScreened);
        if(!secondaryIsFullScreened){
            secondBrowser.autosize();
            secondBrowser.resize(666, 888);
        }
        SnapshotParameters params = new SnapshotParameters();
        WritableImage    bufferPicture = new WritableImage(Dim.width, Dim.height);
        secondaryStage.show();
        
        WritableImage nextTextPicture = new WritableImage(Dim.width, Dim.height);
        WritableImage nextGIFPicture = new WritableImage(Dim.width, Dim.height);
        // Pixels from the second downloaded image, not from the web page, act as the mask that
        // decides each pixel's treatment in the loop.
        Image origionalBrowserImage = secondaryBackupWorkAroundImage;
        
        secondStackPane[0] = new StackPane();
        // Adding the browser to a fresh pane removes it from any earlier parent, because a node
        // can have only one parent.
        secondStackPane[0].getChildren().add(secondBrowser);
        secondScene[0] = secondStackPane[0].getScene();
        // The getScene result is replaced at once; slot 0 ends up holding a new Scene rooted at
        // the fresh pane.
        secondScene[0] = new Scene(secondStackPane[0]);
        
        secondaryStage.setFullScreen(secondaryIsFullScreened);
        secondBrowser.autosize();
        System.out.println("Got To Main Listener");
        
        //  Once the page has loaded, render the frames and encode them into the video file.
        secondBrowserEngine.getLoadWorker().stateProperty().addListener(new ChangeListener<Worker.State>(){
            // Called for every load state. Each call adds one more exit handler, but only
            // SUCCEEDED leads to rendering.
            @Override  public void changed(ObservableValue<? extends Worker.State> observable, Worker.State oldValue, Worker.State newValue){
                secondaryStage.addEventHandler(MouseEvent.MOUSE_CLICKED, 
                    new EventHandler<MouseEvent>(){
                        @Override  public void handle(MouseEvent t){
                            System.exit(0);
                        }
                    });
                System.out.println("oldValue: " + oldValue);
                System.out.println("newValue: " + newValue);
                secondaryStage.setFullScreen(secondaryIsFullScreened);
                if(newValue == Worker.State.SUCCEEDED){
                    System.out.println("Worker State:" + Worker.State.values());
                    secondaryStage.setFullScreen(secondaryIsFullScreened);
                    System.out.println("Broke Below Here");
                    // A pane can be the root of only one Scene, so a new StackPane is built before
                    // wrapping the browser in a new scene again.
                    secondStackPane[0] = new StackPane();
                    secondStackPane[0].getChildren().add(secondBrowser);
                    secondScene[0] = secondStackPane[0].getScene();
                    secondScene[0] = new Scene(secondStackPane[0]);
                    secondaryStage.setFullScreen(secondaryIsFullScreened);
                    secondaryStage.show();
                    System.out.println("Broke Below Here 1.5");
                    Image currentBrowserImage = origionalBrowserImage;
                    System.out.println("Broke Below Here 1.6");
                    secondaryStage.setScene(secondScene[0]);
                    System.out.println("Broke Below Here 1.7");
                    System.out.println("Broke Below Here 1.8");
                    secondaryStage.show();
                    System.out.println("Got Stopped Up Show Command In");
                    currentBrowserImage = origionalBrowserImage;
                    // origionalpr reads the mask image and basispr reads the basis image. Both are
                    // read at the same (x, y) in the pixel loop.
                    PixelReader origionalpr = origionalBrowserImage.getPixelReader();
                    origionalpr = origionalBrowserImage.getPixelReader();
                    bufferPicture.getPixelWriter();
                    ImageView origionalImageView = new ImageView();
                    origionalImageView.setImage(origionalBrowserImage);
                    System.out.println("Broke Below Here 2");
                    PixelReader basispr = basisImage.getPixelReader();
                    // writableImage is the same object as nextTextPicture. Every frame writes its
                    // pixels through pw, and pixels that a frame leaves unwritten keep the
                    // previous frame's values.
                    WritableImage writableImage = nextTextPicture;
                    writableImage.getPixelReader();
                    PixelWriter pw = writableImage.getPixelWriter();
                    ImageView imageView = new ImageView();
                    imageView.setImage(writableImage);
                    double numberOfScrollFrames = 9999;
                    new ColorSlider(new double[]{ 0, 0, 0 });
                    // One instance serves every pixel: the loop makes a rainbow call on it and
                    // then reads ToFXColor to get that pixel's color.
                    RainbowSoftColor color = new RainbowSoftColor(new double[]{ 0, 0, 0 });
                    Color tempFXColor = Color.BLACK;
                    new ColorSlider(new double[]{ 255, 255, 255 });
                    new ColorSlider(new double[]{ 134, 206, 249 });
                    new ColorSlider(new double[]{ 0, 255, 255 });
                    new ColorSlider(new double[]{ 255, 64, 143 });
                    new ColorSlider(new double[]{ 0, 0, 192 });
                    new ColorSlider(new double[]{ 193, 0, 0 });
                    new ColorSlider(new double[]{ 122, 0, 178 });
                    new ColorSlider(new double[]{ 255, 134, 0 });
                    new ColorSlider(new double[]{ 0, 133, 50 });
                    new ColorSlider(new double[]{ 246, 252, 15 });
                    new ColorSlider(new double[]{ 3, 224, 149 });
                    new ColorSlider(new double[]{ 152, 123, 46 });
                    new ColorSlider(new double[]{ 193, 192, 192 });
                    new ColorSlider(new double[]{ 205, 191, 44 });
                    new ColorSlider(new double[]{ 126, 193, 33 });
                    new ColorSlider(new double[]{ 131, 103, 71 });
                    new ColorSlider(new double[]{ 0, 255, 255 });
                    new ColorTooSimilar();
                    
                    //
                    //  Warning: These are a bit unsigned.
                    //
                    int transparentNum     =     0;
                    // These values are compared directly with getArgb results, so a pixel matches
                    // only if its alpha and color bits are identical. Of these, the pixel loop
                    // tests neonGreenNum, oxylBlue0FFNum and magentaNum.
                    int oxylBlueNum      = -16713985;
                    int oxylBlue0FFNum      = -16711681;
                    int skyBlueNum      = -7876870;
                    int magentaNum      = -65281;
                    int halfGreyNum      = -8421505;
                    int pinkNum = -49009;
                    int maroonNum = -5832586;
                    int shitBrownNum = -9547216;
                    int simpleBlueNum     =     -16776961;
                    int neonGreenNum      =     -16711936;
                    int webBlackNum      = -16777216;
                    int whiteNum      = -1;
                    int redNum      = -4128768;
                    int orangeNum      = -31232;
                    int yellowNum      = -590833;
                    int tealNum      = -16523115;
                    int greenNum      = -16743118;
                    int blueNum      = -16777024;
                    int purpleNum      = -8781646;
                    int white1Num     = -65794;
                    int white2Num     = -131587;
                    int white3Num     = -197380;
                    int white4Num     = -263173;
                    int[] blackRedNumArray = new int[18];
                    for(int aDOX = 1; aDOX <= blackRedNumArray.length; aDOX++){
                        // aDOX runs from 1 to 18. For aDOX = 1 the result is 0xFF010000 read as
                        // unsigned: fully opaque, red channel 1, and green and blue 0.
                        blackRedNumArray[aDOX-1]   = -0x1000000 + (aDOX * 0x010000) + 0x000000 + 0x000000;
                    }
                    int[] blackBlueNumArray = new int[18];
                    for(int aDOX = 1; aDOX <= blackBlueNumArray.length; aDOX++){
                        // Entry k holds opaque black plus blue k + 1; entry 16, which the
                        // color-bar count below uses, has blue 17.
                        blackBlueNumArray[aDOX-1]   = -0x1000000 + (aDOX);
                    }
                    int[] blackGreenNumArray = new int[4];
                    for(int aDOX = 1; aDOX <= blackGreenNumArray.length; aDOX++){
                        // The green channel steps from 1 to 4 and red and blue stay 0.
                        blackGreenNumArray[aDOX-1]   = -0x1000000 + (aDOX * 0x000100) + 0x000000;
                    }
                    int[] blackPurpleNumArray = new int[4];
                    for(int aDOX = 1; aDOX <= blackPurpleNumArray.length; aDOX++){
                        // Red and blue both equal aDOX, from 1 to 4.
                        blackPurpleNumArray[aDOX-1]   = -0x1000000 + (aDOX * 0x010000) + 0x000000 + aDOX;
                    }
                    
                    int black6Num     = -16382458;
                    int wheelOuterRingNum     = -13309;
                    int wheelMiddleRingNum     = -13311;
                    int wheelInnerRingNum     = -2840063;
                    int wheelRodsNum     = -13310;
                    int wheelEndsNum     = -13308;
                    int wheelTipsNum     = -13307;
                    int wheelDiamondsNum     = -13306;
                    int[] wheelDiamondsArrayNum = {whiteNum, redNum, orangeNum, yellowNum, tealNum, greenNum, blueNum, purpleNum};
                    
                    int numberOfColorsInTheRainbow = 7;
                    int x = 0;
                    int y = 0;
                    int xMinusxSlider = 0;
                    int yMinusxSlider = 0;
                    int ySlider = 0;
                    int yMinusySlider = 0;
                    int cyMy = 0;
                    int b = 0;
                    int xSliderFactor = 1;
                    int xSliderBackAndFourth = 1;
                    int fixedOfabcd = 4;
                    int numOfabcd = fixedOfabcd;
                    int colorIntervalDivisor = 1;
                    int aCounter = 0, bCounter = 0, cCounter = 0;
                    double a = 0;
                    // Dim.width is an int, so the division is integer division before widening;
                    // 1920 / 6 gives 320.0. The value is replaced a few lines below.
                    double colorIntervalForWholeScreen = Dim.width/(numberOfColorsInTheRainbow - 1);
                    double numberOfClockHandsForRainbow = 7;
                    double numberOfColorsForOrderOfMagi = 3;
                    double numberOfClockHandsForOrderOfMagi = 16;
                    double abcd = 0;
                    double abc = 0;
                    double rCheck = 0;
                    double aAngle = 0;
                    double bAngle = 0;
                    double newx = 0;
                    double newy = 0;
                    double abc2 = 0;
                    double aIncrementAngle = 0;
                    double bIncrementAngle = 0;
                    double aTan = 0;
                    double cxMx = 0;
                    boolean TrispectralRainbow = false;
                    boolean someTargetColorHit = false;
                    boolean greenBlueGreenUsed = false;
                    boolean someTargetColorInTheCenterHit = false;
                    boolean otherBrowserColorHit = false;
                    boolean makePixelTransparent = false;
                    boolean scrollHappened = false;
                    if(TrispectralRainbow){
                        colorIntervalForWholeScreen /= 3;
                    }
                    double colorDisplacement = 0;
                    double angle1 = 0;
                    double angle2 = 0;
                    double angle3 = 0;
                    double angle4 = 0;
                    double aAngleCheck = 0;
                    double radius = 0;
                    double angle = 0;
                    double xSlider = 0;
                    Dimension HalfedDim = new Dimension();
                    // Integer arithmetic picks the pixel just left of the middle: width 1920 gives
                    // 1921 / 2 - 1 = 959, and height 1040 gives 519.
                    HalfedDim.width = Math.round((Dim.width + 1)/2 - 1);
                    HalfedDim.height = Math.round((Dim.height + 1)/2 - 1);
                    // This is the distance from the middle to a corner. For 1920 by 1040 it is
                    // sqrt(960² + 520²) ≈ 1091.8, which makes fullAngle ≈ 3429.9 and
                    // sliderInterval ≈ 490.0.
                    double radialDistance = Math.pow(Math.pow(HalfedDim.width + 1, 2) + Math.pow(HalfedDim.height + 1, 2), 0.5);
                    double fullAngle = Math.PI * radialDistance;
                    double sliderInterval = fullAngle/secondFRateDivisor;
                    colorIntervalForWholeScreen = fullAngle/(numberOfColorsInTheRainbow - 1);
                    System.out.println("Got To Main Program Loop. Dim = " + Dim);
                    double chrysanthemumRadius = 60;
                    double chrysanthemumInnerRadius = 9;
                    double chrysanthemumYDisplacement = 25;
                    double chrysanthemumNumberOfPedals = 16;
                    double coreVariable = 0;
                    double angleVariable = 0;
                    double aVariable = 0;
                    double radiusVariable = 0;
                    double fullCycleVariable = 0;
                    double colorDisplacementVariable = 0;
                    double colorIntervalVariable = 0;
                    double speedIncreaseFactor = numberOfColorsInTheRainbow;
                    double speedDecreaseFactor = 1/numberOfColorsInTheRainbow;
                    double radialVariableDistance = 0;
                    double diskColorInterval = Dim.width/(numberOfColorsInTheRainbow - 1);
                    double ringColorInterval = diskColorInterval * 0.175979734764;
                    double ringcolorDisplacement = HalfedDim.height * 0.824020265236;
                    double fullScrollCycle = sliderInterval * 11 * 1904;
                    
                    SeekableByteChannel videoOut = null;
                    try{
                        // Opens the output at the chosen path. The finally block at the end closes
                        // it on every path out of this try.
                        videoOut = NIOUtils.writableFileChannel(secondFile.getPath());
                        BufferedImage bImage = null;
                        // Each encodeImage call adds one frame at 25 frames per second.
                        AWTSequenceEncoder encoder = new AWTSequenceEncoder(videoOut, Rational.R(25, 1));
                        System.out.println("xSlider: " + xSlider);
                        // The loop variable advances by sliderInterval and stops before fullAngle,
                        // which gives about fRateDivisor frames.
                        for(; xSlider < fullAngle; xSlider += sliderInterval){
                            secondaryStage.addEventHandler(MouseEvent.MOUSE_CLICKED, 
                                new EventHandler<MouseEvent>(){
                                    @Override  public void handle(MouseEvent t){
                                        System.exit(0);
                                    }
                                });
                            try{
                                // This wait runs on the JavaFX application thread, because
                                // load-worker listeners are called there, so the window does not
                                // repaint while it lasts.
                                Thread.sleep(4000);
                            } catch(InterruptedException e){
                                System.out.println("Interrupted.");
                            }
                            System.out.println("Broke After 4 Second Wait");
                            // This index is one less than the current iteration's frame slot, so
                            // each iteration first shows the previous frame's scene; the first
                            // iteration shows slot 0, the browser.
                            secondaryStage.setScene(secondScene[(int)(secondFRateDivisor * xSlider/fullAngle)]);
                            if(!secondaryIsFullScreened){
                                secondaryStage.setWidth(666);
                                secondaryStage.setHeight(888);
                                secondaryStage.setFullScreen(false);
                                secondaryStage.show();
                            }
                            System.out.println("Broke After Full Screen Enforcement");
                            int lengthOfColorBar = 0;
                            // Counts the basis pixels along the middle row that equal
                            // blackBlueNumArray[16].
                            y = HalfedDim.height;
                            for(x = 0; x < Dim.width; x++){
                                if(basispr.getArgb(x, y) == blackBlueNumArray[16]){
                                    lengthOfColorBar++;
                                }
                            }
                            int outerRingRadius = 293;
                            int outerRingThickness = 72;
                            int middleRingRadius = 88;
                            int middleRingThickness = 20;
                            int innerRingRadius = 66;
                            int innerRingThickness = 18;
                            boolean aColorBarHit = false;
                            int maxIndexOfHorizontalColorBars = 17;
                            int maxIndexOfVerticalColorBars = 3;
                            int colorBarIndex = 0;
                            int colorBarCheck = 0;
                            int colorBarDistance = 0;
                            boolean aWheelDiamondHit = false;
                            int eightColorDiamondsIndex = 0;
                            boolean wheelTipsHit = false;
                            // The half-size, corner distance and abcd counts are computed again
                            // from Dim on every frame, so they always match the current Dim.
                            HalfedDim.width = Math.round((Dim.width + 1)/2 - 1);
                            HalfedDim.height = Math.round((Dim.height + 1)/2 - 1);
                            radialDistance = Math.pow(Math.pow(HalfedDim.width + 1, 2) + Math.pow(HalfedDim.height + 1, 2), 0.5);
                            rCheck = HalfedDim.height/fixedOfabcd;
                            numOfabcd = (int)Math.ceil(radialDistance/HalfedDim.height);
                            colorDisplacement = 0;
                            System.out.println("Got To Primary for Statement");
                            // Visits every pixel column by column. Each pixel is written as the
                            // mask value, as a rainbow color, or as the basis value, or it is left
                            // as it was.
                            for(x = 0; x < Dim.width; x++){
                                for(y = 0; y < Dim.height; y++){
                                    // Each flag is reset for every pixel, so a hit never carries
                                    // over from the pixel before.
                                    someTargetColorHit = true;
                                    someTargetColorInTheCenterHit = false;
                                    greenBlueGreenUsed = false;
                                    otherBrowserColorHit = false;
                                    makePixelTransparent = false;
                                    aColorBarHit = false;
                                    aWheelDiamondHit = false;
                                    wheelTipsHit = false;
                                    if(basispr.getArgb(x, y) == neonGreenNum){
                                        // The distance is measured from (HalfedDim.width - 1,
                                        // HalfedDim.height + 199). The last term grows from 0
                                        // toward 72 across the run, shifting the bands by up to
                                        // one thickness. Example: at distance 100 on the first
                                        // frame, the value is 72 - 100 = -28.
                                        coreVariable = outerRingThickness - Math.pow(Math.pow(x - HalfedDim.width + 1, 2) + Math.pow(y - (HalfedDim.height + 200) + 1, 2), 0.5) + outerRingThickness * xSlider/fullAngle;
                                        //  Wrap the ring position into one ring thickness.
                                        while(coreVariable < outerRingThickness){
                                            coreVariable += outerRingThickness;
                                        }
                                        while(coreVariable > outerRingThickness){
                                            coreVariable -= outerRingThickness;
                                        }
                                        // An int divided by an int gives 72 / 6 = 12, so each of
                                        // the six color intervals covers 12 pixels of ring depth.
                                        colorIntervalVariable = outerRingThickness/(numberOfColorsInTheRainbow - 1);
                                    } else {
                                        someTargetColorHit = false;
                                    }
                                    // Checks run in order. A mask pixel with this value is always
                                    // copied unchanged. Otherwise a green basis pixel gets a
                                    // rainbow color, reversed where the mask is magenta. Otherwise
                                    // the basis pixel is copied, except where the mask is magenta,
                                    // which leaves the old value.
                                    if(origionalpr.getArgb(x, y) == oxylBlue0FFNum){
                                        pw.setArgb(x, y, oxylBlue0FFNum);
                                    } else if(someTargetColorHit){
                                        // Logs every rainbow pixel, so a large green area produces
                                        // many lines per frame.
                                        System.out.println("x: " + x + " y: " + y + " pr: " + origionalpr.getColor(x, y) + " cv: " + coreVariable + " civ: " + colorIntervalVariable);
                                        if(origionalpr.getArgb(x, y) == magentaNum){
                                            color.RainbowSoftColorRainbowFunctionReverse(colorIntervalVariable, coreVariable, 1, 2);
                                        } else {
                                            color.RainbowSoftColorRainbowFunction(colorIntervalVariable, coreVariable, 1, 0);
                                        }
                                        pw.setColor(x, y, color.ToFXColor());
                                    } else if(origionalpr.getArgb(x, y) != magentaNum){
                                        pw.setArgb(x, y, basispr.getArgb(x, y));
                                    }
                                }
                            }
                            imageView.setImage(writableImage);
                            // Each frame gets a new pane in its own slot. Adding imageView there
                            // moves it out of the previous frame's pane, since a node has only one
                            // parent.
                            secondStackPane[(int)(secondFRateDivisor * xSlider/fullAngle) + 1] = new StackPane();
                            System.out.println("(int)(secondFRateDivisor * xSlider/fullAngle) + 1 = " + ((int)(secondFRateDivisor * xSlider/fullAngle) + 1));
                            secondStackPane[(int)(secondFRateDivisor * xSlider/fullAngle) + 1].getChildren().add(imageView);
                            secondScene[(int)(secondFRateDivisor * xSlider/fullAngle) + 1] = new Scene(secondStackPane[(int)(secondFRateDivisor * xSlider/fullAngle) + 1]);
                            // The scene is drawn into bufferPicture. The image that snapshot
                            // returns is kept in currentBrowserImage on the next line.
                            secondStackPane[(int)(secondFRateDivisor * xSlider/fullAngle) + 1].getScene().snapshot(bufferPicture);
                            currentBrowserImage = secondStackPane[(int)(secondFRateDivisor * xSlider/fullAngle) + 1].getScene().snapshot(bufferPicture);
                            secondaryStage.setScene(secondScene[(int)(secondFRateDivisor * xSlider/fullAngle) + 1]);
                            System.out.println(Dim);
                            secondaryStage.show();
                            // The scene is rendered back into writableImage and converted for AWT.
                            // fromFXImage reuses bImage when its size and type fit and allocates a
                            // new image otherwise, including the first time, when bImage is null.
                            bImage = SwingFXUtils.fromFXImage(secondScene[(int)(secondFRateDivisor * xSlider/fullAngle) + 1].snapshot(writableImage), bImage);
                            // Only the first frame is also saved as a PNG. A write failure throws
                            // an unchecked exception that escapes the outer IOException catch, but
                            // the finally block still closes the video channel.
                            if(xSlider == 0){
                                try{
                                    File outputFile = new File("C:/TestImage.png");
                                    ImageIO.write(bImage, "png", outputFile);
                                } catch(IOException e){
                                    throw new RuntimeException(e);
                                }
                            }
                            try{
                                System.out.println("bImage Height: " + bImage.getHeight());
                                // An encoding failure for one frame is only printed, and the loop
                                // goes on to the next frame.
                                encoder.encodeImage(bImage);
                            } catch(IOException ie){
                                ie.printStackTrace();
                            }
                            System.out.println("Finished Encoding Frame: " + ((int)(secondFRateDivisor * xSlider/fullAngle) + 1));
                            //  Every numberOfScrollFrames intervals, save the slider position and the scroll script.
                            if(xSlider != 0 && xSlider/(sliderInterval * numberOfScrollFrames) - Math.floor(xSlider/(sliderInterval * numberOfScrollFrames)) < 0.0001){
                                try(PrintWriter printWriterOut = new PrintWriter(secondXSliderFile.getPath())){
                                    // Writes the slider position as "+" followed by the value and
                                    // "d", replacing the file's contents.
                                    printWriterOut.println("+" + xSlider + "d");
                                } catch(IOException ie){
                                    ie.printStackTrace();
                                }
                                try(PrintWriter printWriterOut = new PrintWriter(secondJavaScriptFile.getPath())){
                                    // The written script ignores its argument, uses 444 ms
                                    // instead, and scrolls the window down 100 pixels on each
                                    // tick.
                                    printWriterOut.println("function scrollContinuously( timeInterval )\r\n{\r\n\ttimeInterval = 444;\r\n\twindow.setInterval( scrollWin, timeInterval );\r\n}\r\nfunction scrollWin()\r\n{\r\n    window.scrollBy( 0, 100 )\r\n}");
                                } catch(IOException ie){
                                    ie.printStackTrace();
                                }
                                scrollHappened = true;
                            }
                            if(scrollHappened){
                                scrollHappened = false;
                                // return leaves the listener here, so the finish and exit calls
                                // below do not run; the finally block still closes the channel.
                                // When the new page reaches SUCCEEDED, this listener runs again
                                // from xSlider 0.
                                secondBrowserEngine.load("http://www.studio.example/PixiesTest%20-%20Copy%20(3).html");
                                secondBrowserEngine.reload();
                                return;
                            }
                            System.out.println("xSlider: " + xSlider);
                        }
                        System.out.println("Main Program Loop Over");
                        try{
                            // finish has to come after the last encodeImage and before the channel
                            // closes, so that the finished file is complete.
                            encoder.finish();
                        } catch(IOException ie){
                            ie.printStackTrace();
                        }
                    } catch(IOException ie){
                        ie.printStackTrace();
                    } finally {
                        // closeQuietly does not report errors on close, and it runs on normal
                        // completion, on an IOException and on the PNG exception.
                        NIOUtils.closeQuietly(videoOut);
                    }
                    // The process ends as soon as one full pass of frames has been written.
                    System.exit(0);
                }
            }
        });
    }
    
    /**
     * Registered as the stage's key handler in start; Escape ends the process whatever stage of
     * rendering is under way.
     */
    public  void onKeyPressed(KeyEvent secondEvent){
        if(secondEvent.getCode() == KeyCode.ESCAPE){
            System.exit(0);
        }
    }
    
    public static void main(String[] args) throws  IOException{
        // launch creates the application instance, calls start on the JavaFX thread, and returns
        // only when the application exits.
        launch(args);
    }
    
}
