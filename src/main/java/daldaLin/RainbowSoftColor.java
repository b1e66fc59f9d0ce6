package daldaLin;

import javafx.scene.paint.Color;

//TODO: Make Sure this noted works
//This class calculates a single rainbow gradient's color
//To use it input the::
//double value of the color steps [gets the total change]
//double value of current location [tells RainbowSoftColor where to put it]
//RainbowSoftColor of color before [tells it what the start color is]
//RainbowSoftColor of color after [tells it what the end color is]
public class RainbowSoftColor
{
   //sets up each primary color I plan on using
   //first make color class objects so that it may pass through anything on the ColorSlider class
   ColorSlider black = new ColorSlider(new double[]{0,0,0});
   /**
    * color and black are the same object. Every rainbow function interpolates into color's own
    * array, so black's channels change with the first such call.
    */
   ColorSlider color = black;
   ColorSlider white = new ColorSlider (new double[]{255,255,255});
   ColorSlider skyblue = new ColorSlider (new double[]{134,206,249});
   ColorSlider oxylblue = new ColorSlider (new double[]{0, 255, 255});
   ColorSlider pink = new ColorSlider (new double[]{255, 64, 143});
   ColorSlider blue = new ColorSlider (new double[]{0, 0, 192});
   ColorSlider red = new ColorSlider (new double[]{193, 0, 0});
   ColorSlider purple = new ColorSlider(new double[]{122, 0, 178});
   ColorSlider orange = new ColorSlider (new double[]{255, 134, 0});
   ColorSlider green = new ColorSlider (new double[]{0, 133, 50});
   ColorSlider yellow = new ColorSlider (new double[]{246, 252, 15});
   ColorSlider teal = new ColorSlider (new double[]{3, 224, 149});
   ColorSlider bronze = new ColorSlider (new double[]{152, 123, 46});
   ColorSlider silver = new ColorSlider (new double[]{193, 192, 192});
   ColorSlider gold = new ColorSlider (new double[]{205, 191, 44});
   ColorSlider lime = new ColorSlider (new double[]{126, 193, 33});
   ColorSlider brown = new ColorSlider (new double[]{131, 103, 71});
   ColorSlider oxylBlue0FF = new ColorSlider(new double[]{0,255,255});
   //init internal values RGB and FXColor
   public double[] RGB;
   public Color FXColor;
   public double ColorBeingChecked=0;
   //init only FXColor and RGB to that
   //notice that it make RGB
   public RainbowSoftColor (Color FXColor)
   {
      this.FXColor = FXColor;
      //FXColor channels are 0-1, RGB is kept as 0-255
      RGB = new double[]{FXColor.getRed()*255,FXColor.getGreen()*255,FXColor.getBlue()*255};
   }
   //init only RGB and FXColor to that
   public RainbowSoftColor (double[] RGB)
   {
      // The caller's array is kept, not copied.
      this.RGB=RGB;
      //make RGB values into numbers fit 0-255
      //send then into the fitter
      //set FXColor to them rgb
      FXColor = Color.rgb
      (
         (int) ColorValueFitter(RGB[0]),
         (int) ColorValueFitter(RGB[1]),
         (int) ColorValueFitter(RGB[2])
      );
   }
   //init the FXColor and RGB to black and black
   public RainbowSoftColor ()
   {
      //make RGB values into numbers fit 0-255
      //send then into the fitter
      //set FXColor to them rgb
      RGB = new double[]{0.0,0.0,0.0,0.0};
      FXColor = Color.rgb
      (
         (int) ColorValueFitter(RGB[0]),
         (int) ColorValueFitter(RGB[1]),
         (int) ColorValueFitter(RGB[2])
      );
   }
   //function for a double value not taking gradations //takes in single colors
   public Object RainbowSoftColorFunction (
      double ColorInterval,
      double Loc,
      RainbowSoftColor ColorBefore,
      RainbowSoftColor ColorAfter
   )
   {
      //calculate the rgb values with linear equation stuff
      //y1-y0 = (x1-x0)Loc / 256/interval + y0 ::..Loc is the x1
      for (int z=0; z<=2; z++)
      {
         // There is no abs here. A negative channel stays negative in RGB and is mirrored only
         // when FXColor is fitted.
         RGB[z] = (((ColorAfter.RGB[z]-ColorBefore.RGB[z])*Loc/(ColorInterval)))+ColorBefore.RGB[z];
      }
      //make RGB values into numbers fit 0-255
      //send then into the fitter
      //set FXColor to them rgb
      FXColor = Color.rgb
      (
         (int) ColorValueFitter(RGB[0]),
         (int) ColorValueFitter(RGB[1]),
         (int) ColorValueFitter(RGB[2])
      );
      // The returned object gets a copy of the channels, so a later call leaves it as it is.
      return new RainbowSoftColor(RGB.clone());
   }
   //despite the name this only brightens the color with brightness being final multiplier variable
   public Object RainbowSoftColorFunction(
      double ColorInterval,
      double Loc,
      double BrightnessMultiplyer,
      RainbowSoftColor ColorBefore,
      RainbowSoftColor ColorAfter
   )
   {
      //Multiply each base color
      //This brightens it up from black
      if (BrightnessMultiplyer<=1)
      {
         //calculate the rgb values with linear equation stuff
         //y1-y0 = (x1-x0)Loc / 256/interval + y0 ::..Loc is the x1
         for (int z = 0; z <= 2; z++)
         {
            // Multipliers up to 1 scale toward black here, and 1 leaves the color as it is.
            // Negative multipliers also land here, whereas ColorSlider sends them to the lift
            // branch.
            RGB[z] = ((((ColorAfter.RGB[z] - ColorBefore.RGB[z]) * Loc) / ColorInterval)
               + ColorBefore.RGB[z])
               * BrightnessMultiplyer;
         }
      }
      //lightens up from white
      else
      {
         //calculate the rgb values with linear equation stuff
         //y1-y0 = (x1-x0)Loc / 256/interval + y0 ::..Loc is the x1
         for (int z = 0; z <= 2; z++) {
            RGB[z] = (((ColorAfter.RGB[z] - ColorBefore.RGB[z]) * Loc) / ColorInterval)
               + ColorBefore.RGB[z];
            // A multiplier above 1 moves each channel toward 255 by (255 - v) / m.
            RGB[z] = (255 - RGB[z]) / (BrightnessMultiplyer) + RGB[z];
         }
      }
      //make RGB values into numbers fit 0-255
      //send then into the fitter
      //set FXColor to them rgb
      FXColor = Color.rgb
      (
         (int) ColorValueFitter(RGB[0]),
         (int) ColorValueFitter(RGB[1]),
         (int) ColorValueFitter(RGB[2])
      );
      return new RainbowSoftColor(RGB.clone());
   }
   //All the below are base interpolations
   //The __Reverse__ suffix indicates the direction that the RainbowSoftColorRainbowFunction
   //will be getting its hue from
   //function for a double value not taking gradations
   public Object RainbowSoftColorRainbowFunction(
      //Meaning ColorIntervalVariable is the interval itself, not the count
      double ColorIntervalVariable,
      double CoreVariable
   )
   {
      //calculate the rgb values with linear equation stuff
      //y1-y0 = (x1-x0)Loc / 256/interval + y0 ::..Loc is the x1
      //This cycles through the interpolations for each unique hue//considers 0 a bound and double ColorIntervalVariable an added value
      if (CoreVariable<ColorIntervalVariable)
      {
         // CoreVariable from 0 to 6 intervals walks red, orange, yellow, green, teal, blue,
         // purple. Each branch passes the offset inside its own interval as Loc. Example: interval
         // 10 and CoreVariable 25 give Loc 5 from yellow to green, which is 123, 192.5, 32.5. A
         // negative CoreVariable lands here with a negative Loc.
         color.ColorSliderFunction(
            ColorIntervalVariable,
            CoreVariable,
            red,
            orange
         );
      }
      else if (CoreVariable<2*ColorIntervalVariable)
      {
         color.ColorSliderFunction(
            ColorIntervalVariable,
            CoreVariable-ColorIntervalVariable,
            orange,
            yellow
         );
      }
      else if (CoreVariable<3*ColorIntervalVariable)
      {
         color.ColorSliderFunction(
            ColorIntervalVariable,
            CoreVariable-2*ColorIntervalVariable,
            yellow,
            green
         );
      }
      else if (CoreVariable<4*ColorIntervalVariable)
      {
         color.ColorSliderFunction(
            ColorIntervalVariable,
            CoreVariable-3*ColorIntervalVariable,
            green,
            teal
         );
      }
      else if (CoreVariable<5*ColorIntervalVariable)
      {
         color.ColorSliderFunction(
            ColorIntervalVariable,
            CoreVariable-4*ColorIntervalVariable,
            teal,
            blue
         );
      }
      else
      {
         // CoreVariable at or beyond 6 intervals stays here with Loc past the interval, so the
         // line runs on past purple before the channels are folded into 0-255.
         color.ColorSliderFunction(
            ColorIntervalVariable,
            CoreVariable-5*ColorIntervalVariable,
            blue,
            purple
         );
      }
      // This instance now shares color's array, so the next rainbow call on this instance
      // overwrites it, while the returned object gets a copy.
      RGB=color.RGB;
      FXColor = color.ToFXColor();
      return new RainbowSoftColor(RGB.clone());
   }
   //This is the RainbowSoftColorRainbowFunction but in reverse
   public Object RainbowSoftColorRainbowFunctionReverse(
      //Meaning ColorIntervalVariable is the interval itself, not the count
      double ColorIntervalVariable,
      double CoreVariable
   )
   {
      //calculate the rgb values with linear equation stuff
      //y1-y0 = (x1-x0)Loc / 256/interval + y0 ::..Loc is the x1
      //This cycles through the interpolations for each unique hue//considers 0 a bound and double ColorIntervalVariable an added value
      if (CoreVariable<ColorIntervalVariable)
      {
         // The reverse order is purple, blue, teal, pink, yellow, orange, red. It passes pink
         // where the forward order passes green.
         color.ColorSliderFunction(
            ColorIntervalVariable,
            CoreVariable,
            purple,
            blue
         );
      }
      else if (CoreVariable<2*ColorIntervalVariable)
      {
         color.ColorSliderFunction(
            ColorIntervalVariable,
            CoreVariable-ColorIntervalVariable,
            blue,
            teal
         );
      }
      else if (CoreVariable<3*ColorIntervalVariable)
      {
         color.ColorSliderFunction(
            ColorIntervalVariable,
            CoreVariable-2*ColorIntervalVariable,
            teal,
            pink
         );
      }
      else if (CoreVariable<4*ColorIntervalVariable)
      {
         color.ColorSliderFunction(
            ColorIntervalVariable,
            CoreVariable-3*ColorIntervalVariable,
            pink,
            yellow
         );
      }
      else if (CoreVariable<5*ColorIntervalVariable)
      {
         color.ColorSliderFunction(
            ColorIntervalVariable,
            CoreVariable-4*ColorIntervalVariable,
            yellow,
            orange
         );
      }
      else
      {
         color.ColorSliderFunction(
            ColorIntervalVariable,
            CoreVariable-5*ColorIntervalVariable,
            orange,
            red
         );
      }
      RGB=color.RGB;
      FXColor = color.ToFXColor();
      return new RainbowSoftColor(RGB.clone());
   }
   //This is the RainbowSoftColorRainbowFunction with gradations and brightness added in
   public Object RainbowSoftColorRainbowFunction(
      //Meaning ColorIntervalVariable is the interval itself, not the count
      double ColorIntervalVariable,
      double CoreVariable,
      double BrightnessMultiplyer,
      int Gradations
   )
   {
      //calculate the rgb values with linear equation stuff
      //y1-y0 = (x1-x0)Loc / 256/interval + y0 ::..Loc is the x1
      //This cycles through the interpolations for each unique hue//considers 0 a bound and double ColorIntervalVariable an added value
      if (CoreVariable<ColorIntervalVariable/(2+Gradations))
      {
         // The first band, ColorInterval/(2+Gradations) wide, is solid red, since start and end
         // are the same. Example: interval 10 and Gradations 3 give red for CoreVariable below 2.
         color.ColorSliderFunction(
            ColorIntervalVariable,
            CoreVariable,
            red,
            red
         );
      }
      else if (CoreVariable<ColorIntervalVariable)
      {
         color.ColorSliderFunction(
            ColorIntervalVariable,
            CoreVariable,
            red,
            orange,
            Gradations
         );
      }
      else if (CoreVariable<2*ColorIntervalVariable)
      {
         color.ColorSliderFunction(
            ColorIntervalVariable,
            CoreVariable-ColorIntervalVariable,
            orange,
            yellow,
            Gradations
         );
      }
      else if (CoreVariable<3*ColorIntervalVariable)
      {
         color.ColorSliderFunction(
            ColorIntervalVariable,
            CoreVariable-2*ColorIntervalVariable,
            yellow,
            green,
            Gradations
         );
      }
      else if (CoreVariable<4*ColorIntervalVariable)
      {
         color.ColorSliderFunction(
            ColorIntervalVariable,
            CoreVariable-3*ColorIntervalVariable,
            green,
            teal,
            Gradations
         );
      }
      else if (CoreVariable<5*ColorIntervalVariable)
      {
         color.ColorSliderFunction(
            ColorIntervalVariable,
            CoreVariable-4*ColorIntervalVariable,
            teal,
            blue,
            Gradations
         );
      }
      else if (CoreVariable<6*ColorIntervalVariable-ColorIntervalVariable/(2+Gradations))
      {
         // This band stops ColorInterval/(2+Gradations) short of 6 intervals so the last step is
         // solid purple. With interval 10 and Gradations 3 that point is 58.
         color.ColorSliderFunction(
            ColorIntervalVariable,
            CoreVariable-5*ColorIntervalVariable,
            blue,
            purple,
            Gradations
         );
      }
      else
      {
         // Start and end are both purple, so the difference is zero and the unshifted CoreVariable
         // passed as Loc has no effect.
         color.ColorSliderFunction(
            ColorIntervalVariable,
            CoreVariable,
            purple,
            purple
         );
      }
      // RGB is color's array, so the brightness loops below write into color. The ToFXColor call
      // on color then fits the brightened values.
      RGB = color.RGB;
      //Multiply each base color
      //This brightens it up from black
      if (BrightnessMultiplyer<=1 && BrightnessMultiplyer>=0)
      {
         for (int z = 0; z <= 2; z++)
         {
            // Here the whole stepped color is scaled, not only the start color as in the
            // ColorSlider gradation overload.
            RGB[z] = RGB[z] * BrightnessMultiplyer;
         }
      }
      //lightens up from white
      else
      {
         for (int z = 0; z <= 2; z++)
         {
            // Multipliers above 1 or below 0 lift toward white. Example: v 100 and m 4 give 155/4
            // + 100 = 138.75.
            RGB[z] = (255 - RGB[z]) / (BrightnessMultiplyer) + RGB[z];
         }
      }
      FXColor = color.ToFXColor();
      // The returned object gets a copy of the array that color and this instance share.
      return new RainbowSoftColor(color.RGB.clone());
   }
   //Similar to the prior function RainbowSoftColorRainbowFunction, but in reverse
   public Object RainbowSoftColorRainbowFunctionReverse(
      //Meaning ColorIntervalVariable is the interval itself, not the count
      double ColorIntervalVariable,
      double CoreVariable,
      double BrightnessMultiplyer,
      int Gradations
   )
   {
      //calculate the rgb values with linear equation stuff
      //y1-y0 = (x1-x0)Loc / 256/interval + y0 ::..Loc is the x1
      //This cycles through the interpolations for each unique hue//considers 0 a bound and double ColorIntervalVariable an added value
      if (CoreVariable<ColorIntervalVariable/(2+Gradations))
      {
         // Solid purple is the first band and solid red the last, mirroring the forward version.
         color.ColorSliderFunction(
            ColorIntervalVariable,
            CoreVariable,
            purple,
            purple
         );
      }
      else if (CoreVariable<ColorIntervalVariable)
      {
         color.ColorSliderFunction(
            ColorIntervalVariable,
            CoreVariable,
            purple,
            blue,
            Gradations
         );
      }
      else if (CoreVariable<2*ColorIntervalVariable)
      {
         color.ColorSliderFunction(
            ColorIntervalVariable,
            CoreVariable-ColorIntervalVariable,
            blue,
            teal,
            Gradations
         );
      }
      else if (CoreVariable<3*ColorIntervalVariable)
      {
         color.ColorSliderFunction(
            ColorIntervalVariable,
            CoreVariable-2*ColorIntervalVariable,
            teal,
            pink,
            Gradations
         );
      }
      else if (CoreVariable<4*ColorIntervalVariable)
      {
         color.ColorSliderFunction(
            ColorIntervalVariable,
            CoreVariable-3*ColorIntervalVariable,
            pink,
            yellow,
            Gradations
         );
      }
      else if (CoreVariable<5*ColorIntervalVariable)
      {
         color.ColorSliderFunction(
            ColorIntervalVariable,
            CoreVariable-4*ColorIntervalVariable,
            yellow,
            orange,
            Gradations
         );
      }
      else if (CoreVariable<6*ColorIntervalVariable-ColorIntervalVariable/(2+Gradations))
      {
         color.ColorSliderFunction(
            ColorIntervalVariable,
            CoreVariable-5*ColorIntervalVariable,
            orange,
            red,
            Gradations
         );
      }
      else
      {
         color.ColorSliderFunction(
            ColorIntervalVariable,
            CoreVariable,
            red,
            red
         );
      }
      // As in the forward version, the brightness loops below write into color's array.
      RGB = color.RGB;
      //Multiply each base color
      //This brightens it up from black
      if (BrightnessMultiplyer<=1 && BrightnessMultiplyer>=0)
      {
         for (int z = 0; z <= 2; z++)
         {
            RGB[z] = RGB[z] * BrightnessMultiplyer;
         }
      }
      //lightens up from white
      else
      {
         for (int z = 0; z <= 2; z++)
         {
            RGB[z] = (255 - RGB[z]) / (BrightnessMultiplyer) + RGB[z];
         }
      }
      FXColor = color.ToFXColor();
      return new RainbowSoftColor(color.RGB.clone());
   }
   //takes this RGB and puts them into the FXColor and spits them out
   public Color ToFXColor()
   {
      FXColor = Color.rgb
      (
         (int)ColorValueFitter(RGB[0]),
         (int)ColorValueFitter(RGB[1]),
         (int)ColorValueFitter(RGB[2])
      );
      return FXColor;
   }
   public Color ToFXColor(double[] RGB)
   {
      this.RGB=RGB;
      FXColor = Color.rgb
      (
         (int)ColorValueFitter(RGB[0]),
         (int)ColorValueFitter(RGB[1]),
         (int)ColorValueFitter(RGB[2])
      );
      return FXColor;
   }
   //TODO: maybe throw this in a class?
   public Boolean ColorTooSimilarFunction(
      int Color1, int Color2
   )
   {
      Boolean TooSimilar=false;
      //subtract each value from each other and store it to make it seperate from argb values
      int color1A= Color1 >> 24 & 0xFF;
      // Each line shifts and then masks, since >> binds tighter than &.
      int color1R= Color1 >> 16 & 0xFF;
      int color1G= Color1 >> 8  & 0xFF;
      int color1B= Color1       & 0xFF;
      int color2A= Color2 >> 24 & 0xFF;
      int color2R= Color2 >> 16 & 0xFF;
      int color2G= Color2 >> 8  & 0xFF;
      int color2B= Color2       & 0xFF;
      // Alpha never enters the sum. The sum runs from 0 to 765, and 164 or less counts as too
      // similar.
      int colorDifference = Math.abs(color1R-color2R)+Math.abs(color1G-color2G)+Math.abs(color1B-color2B);
      if(colorDifference<=164){ //we need to find a value for this
         TooSimilar=true;
      }
      else {
         TooSimilar=false;
      }
      return TooSimilar;
   }
   //same but for two RainbowSoftColors
   public Boolean ColorTooSimilarFunction(
      RainbowSoftColor Color1, RainbowSoftColor Color2
   )
   {
      Boolean TooSimilar=false;
      //subtract each value from each other
      int colorDifference = (int) (
         Math.abs(Color1.RGB[0]-Color2.RGB[0])+
            Math.abs(Color1.RGB[1]-Color2.RGB[1])+
            Math.abs(Color1.RGB[2]-Color2.RGB[2]));
      // The int cast drops the fraction first, so 164.9 still counts as too similar.
      if(colorDifference<=164){ //we need to find a value for this
         TooSimilar=true;
      }
      else {
         TooSimilar=false;
      }
      return TooSimilar;
   }
   //folds a value into 0-255
   public double ColorValueFitter(double ColorToBeChecked)
   {
      // Mirrors negatives, then takes off 255 until the value is at most 255. Example: 300 gives
      // 45 and 256 gives 1. The result is also left in ColorBeingChecked.
      ColorBeingChecked=Math.abs(ColorToBeChecked);
      while(ColorBeingChecked>255){
         ColorBeingChecked=ColorBeingChecked-255;
      }
      return ColorBeingChecked;
   }
   public void set(double[] RGB)
   {
      this.RGB=RGB;
      FXColor=Color.rgb(
         (int)ColorValueFitter(RGB[0]),
         (int)ColorValueFitter(RGB[1]),
         (int)ColorValueFitter(RGB[2])
      );
   }
   public void set(Color FXColor)
   {
      this.FXColor = FXColor;
      RGB = new double[]{FXColor.getRed()*255,FXColor.getGreen()*255,FXColor.getBlue()*255};
   }
   /**
    * Returns the live array as Object, so writing into it changes this instance.
    */
   public Object get()
   {
      return RGB;
   }
}
