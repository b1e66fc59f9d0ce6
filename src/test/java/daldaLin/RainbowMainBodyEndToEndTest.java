/*
 * Brings up one display for the whole class, and for each test launches the program under bash or
 * mvn with its output in output.log in that test's temp directory. It then polls the active window
 * name until the Save dialog shows and types a path into it. The render test serves a generated
 * site folder and checks the MP4's frame count and size and the colors of the PNG written under
 * RUN_FOLDER. The other two tests block HTTP through a proxy setting, wait for the failed load in
 * the log, and expect Escape or a click to end the program with status 0.
 */
package daldaLin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import org.jcodec.common.DemuxerTrackMeta;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.containers.mp4.demuxer.MP4Demuxer;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the whole program on its own Xvfb display with openbox, answers its save dialog with
 * xdotool and checks what it leaves behind.
 */
public class RainbowMainBodyEndToEndTest {
    static Process xvfb;
    static Process openbox;
    static String display;
    @TempDir Path temp;
    Process program;
    
    @BeforeAll
    static void startDisplay() throws Exception {
        // With -displayfd 1, Xvfb picks a free display number and writes it to standard output.
        // The screen size matches the 1920×1080 images and video that the render test expects.
        xvfb = new ProcessBuilder("Xvfb", "-displayfd", "1", "-screen", "0", "1920x1080x24", "-nolisten", "tcp")
            .redirectError(ProcessBuilder.Redirect.DISCARD).start();
        // readLine blocks until Xvfb has written the number, so openbox starts only after that.
        display = ":" + new BufferedReader(new InputStreamReader(xvfb.getInputStream())).readLine().trim();
        ProcessBuilder windowManager = new ProcessBuilder("openbox").redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD);
        windowManager.environment().put("DISPLAY", display);
        openbox = windowManager.start();
    }
    
    @AfterAll
    static void stopDisplay() {
        openbox.destroy();
        xvfb.destroy();
    }
    
    @AfterEach
    void stopProgram() {
        // The started process is bash or mvn, which can have children of their own. Descendants
        // are collected while the parent is still alive, because once it ends they no longer count
        // as its descendants.
        program.descendants().forEach(ProcessHandle::destroy);
        program.destroy();
    }
    
    Process start(ProcessBuilder builder) throws Exception {
        builder.environment().put("DISPLAY", display);
        // Standard error is merged into standard output, and both go to output.log, which is what
        // startWithTheSiteUnreachable polls.
        return builder.redirectErrorStream(true).redirectOutput(temp.resolve("output.log").toFile()).start();
    }
    
    /**
     * Returns xdotool's combined, trimmed output. The stream is read to its end before waitFor, so
     * a full pipe cannot stall the child.
     */
    String xdotool(String... arguments) throws Exception {
        String[] command = new String[arguments.length + 1];
        command[0] = "xdotool";
        System.arraycopy(arguments, 0, command, 1, arguments.length);
        ProcessBuilder builder = new ProcessBuilder(command).redirectErrorStream(true);
        builder.environment().put("DISPLAY", display);
        Process process = builder.start();
        String output = new String(process.getInputStream().readAllBytes()).trim();
        process.waitFor();
        return output;
    }
    
    /**
     * Polls every half second and fails with the given message as soon as the program has exited
     * or the deadline has passed, so a crash fails the test at once.
     */
    void waitWhileRunning(Callable<Boolean> condition, int seconds, String failure) throws Exception {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while(!condition.call()){
            assertTrue(program.isAlive() && System.currentTimeMillis() < end, failure);
            Thread.sleep(500);
        }
    }
    
    /**
     * Ctrl+A selects whatever the file name field already holds, so the typed path replaces it.
     */
    void answerSaveDialog(Path video) throws Exception {
        waitWhileRunning(() -> xdotool("getactivewindow", "getwindowname").equals("Save"), 120, "no save dialog came up");
        xdotool("key", "ctrl+a");
        xdotool("type", "--delay", "20", video.toString());
        xdotool("key", "Return");
    }
    
    /**
     * fail throws, so exitValue is reached only after the program has ended.
     */
    int exitStatus(int seconds) throws Exception {
        if(!program.waitFor(seconds, TimeUnit.SECONDS)){
            fail("the program did not exit within " + seconds + " s");
        }
        return program.exitValue();
    }
    
    /**
     * Binding port 0 lets the system choose an unused port. The socket is closed on return, so the
     * number is free to hand on.
     */
    static int freePort() throws Exception {
        try(ServerSocket socket = new ServerSocket(0)){
            return socket.getLocalPort();
        }
    }
    
    @Test
    void rendersSevenRainbowFramesIntoTheVideoAndTheFirstIntoThePng() throws Exception {
        Path site = Files.createDirectories(temp.resolve("site/Pictures"));
        Files.copy(Path.of("stubs/site/BlankWebPage.html"), temp.resolve("site/BlankWebPage.html"));
        // The basis: a neon-green ring on grey. The text picture: a cyan area and a magenta area
        // over part of the ring.
        BufferedImage basis = new BufferedImage(1920, 1080, BufferedImage.TYPE_INT_ARGB);
        BufferedImage text = new BufferedImage(1920, 1080, BufferedImage.TYPE_INT_ARGB);
        for(int x = 0; x < 1920; x++){
            for(int y = 0; y < 1080; y++){
                // The ring is every pixel from 60 to 68 away from the center (960, 540), for
                // example x 1020 to 1028 on the center row. That row lies inside the magenta area,
                // x 971 to 1099.
                double distance = Math.hypot(x - 960, y - 540);
                basis.setRGB(x, y, distance >= 60 && distance <= 68 ? 0xFF00FF00 : 0xFF404040);
                if(x < 300 && y < 300){
                    text.setRGB(x, y, 0xFF00FFFF);
                } else if(x > 970 && x < 1100 && y > 400 && y < 700){
                    text.setRGB(x, y, 0xFFFF00FF);
                }
            }
        }
        ImageIO.write(basis, "png", site.resolve("SciMagOrderMagiEliteFullHDGreenBacking.png").toFile());
        ImageIO.write(text, "png", site.resolve("PixieesText.png").toFile());
        Path run = temp.resolve("run");
        Path video = temp.resolve("Rainbow.mp4");
        // STUDIO_PORT gets a port that was just free, and RUN_FOLDER points into the temp
        // directory, where the first frame is read from later.
        ProcessBuilder builder = new ProcessBuilder("bash", "stubs/start", temp.resolve("site").toString());
        builder.environment().put("STUDIO_PORT", String.valueOf(freePort()));
        builder.environment().put("RUN_FOLDER", run.toString());
        program = start(builder);
        answerSaveDialog(video);
        assertEquals(0, exitStatus(300));
        
        DemuxerTrackMeta meta = MP4Demuxer.createMP4Demuxer(NIOUtils.readableChannel(video.toFile())).getVideoTrack().getMeta();
        assertEquals(7, meta.getTotalFrames());
        assertEquals(1920, meta.getVideoCodecMeta().getSize().getWidth());
        assertEquals(1080, meta.getVideoCodecMeta().getSize().getHeight());
        // On a Unix file system "C:" is an ordinary folder name, so this reads
        // run/C:/TestImage.png.
        BufferedImage firstFrame = ImageIO.read(run.resolve("C:/TestImage.png").toFile());
        Set<Integer> colors = new HashSet<>();
        for(int x = 0; x < firstFrame.getWidth(); x++){
            for(int y = 0; y < firstFrame.getHeight(); y++){
                // Masking with 0xFFFFFF drops alpha, so the set holds plain RGB values that can be
                // compared with the seven colors below.
                colors.add(firstFrame.getRGB(x, y) & 0xFFFFFF);
            }
        }
        for(int rainbowColor : new int[]{0xC10000, 0xFF8600, 0xF6FC0F, 0x008532, 0x03E095, 0x0000C0, 0x7A00B2}){
            assertTrue(colors.contains(rainbowColor), String.format("no %06X in the first frame", rainbowColor));
        }
    }
    
    void startWithTheSiteUnreachable() throws Exception {
        ProcessBuilder builder = new ProcessBuilder("mvn", "-q", "javafx:run");
        // Every JVM that starts reads JAVA_TOOL_OPTIONS, which sends plain HTTP to a proxy on a
        // port that nothing in this test opens.
        builder.environment().put("JAVA_TOOL_OPTIONS", "-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + freePort());
        program = start(builder);
        answerSaveDialog(temp.resolve("Unused.mp4"));
        // The save dialog has to be answered first. Then the log is polled for up to 60 s until
        // the failed load is reported.
        waitWhileRunning(() -> Files.readString(temp.resolve("output.log")).contains("newValue: FAILED"), 60, "the page load did not fail");
    }
    
    @Test
    void escapeEndsTheProgram() throws Exception {
        startWithTheSiteUnreachable();
        xdotool("key", "Escape");
        assertEquals(0, exitStatus(30));
    }
    
    @Test
    void aClickEndsTheProgram() throws Exception {
        startWithTheSiteUnreachable();
        xdotool("mousemove", "960", "540", "click", "1");
        assertEquals(0, exitStatus(30));
    }
}
