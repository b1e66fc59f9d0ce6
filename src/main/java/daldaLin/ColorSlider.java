package daldaLin;

import javafx.scene.paint.Color;

//This calculates a single rainbow gradient's color
//To use it input the::
           //double value of the color steps [gets the total change]
           //double value of current location [tells ColorSliderFunction where to put it]
           //ColorSlider of color before [tells it what the start color is]
           //ColorSlider of color after [tells it what the end color is]
public class ColorSlider
{
   //init internal values RGB and FXColor
   public double[] RGB;
   public Color FXColor;
   /**
    * Scratch value written by every ColorValueFitter call. It holds the last fitted channel.
    */
   public double ColorBeingChecked=0;
   //init only FXColor and RGB to that
   //notice that it make RGB
   public ColorSlider (Color FXColor)
   {
      this.FXColor = FXColor;
      //FXColor channels are 0-1, RGB is kept as 0-255
      RGB = new double[]{FXColor.getRed()*255,FXColor.getGreen()*255,FXColor.getBlue()*255};
   }
   //init only RGB and FXColor to that
   public ColorSlider (double[] RGB)
   {
      // The caller's array is kept, not copied, so writes through either reference are seen by
      // both.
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
   public ColorSlider ()
   {
     //make RGB values into numbers fit 0-255
      //send then into the fitter
      //set FXColor to them rgb
       RGB = new double[]{0.0,0.0,0.0,0.0};
       // Only the first three entries are read, and together they give black.
       FXColor = Color.rgb
       (
           (int) ColorValueFitter(RGB[0]),
           (int) ColorValueFitter(RGB[1]),
           (int) ColorValueFitter(RGB[2])
       );
    }
   //function for a double value not taking gradations //takes in single colors
   public Object ColorSliderFunction (
      double ColorInterval,
      double Loc,
      ColorSlider ColorBefore,
      ColorSlider ColorAfter
   )
   {
      //calculate the rgb values with linear equation stuff
      //y1-y0 = (x1-x0)Loc / 256/interval + y0 ::..Loc is the x1
      for (int z=0; z<=2; z++)
      {
         // Loc 0 gives ColorBefore and Loc equal to ColorInterval gives ColorAfter. Example: 193
         // to 255 at Loc 5 of 10 gives 62*5/10+193 = 224. ColorInterval must be non-zero.
         RGB[z] = Math.abs(((((ColorAfter.RGB[z]-ColorBefore.RGB[z])*Loc/(ColorInterval)))+ColorBefore.RGB[z]));
      }
      FXColor = Color.rgb
      (
          (int) ColorValueFitter(RGB[0]),
          (int) ColorValueFitter(RGB[1]),
          (int) ColorValueFitter(RGB[2])
      );
      // The returned object gets a copy of the channels, so a later call on this instance leaves
      // it as it is.
      return new ColorSlider(RGB.clone());
   }
   //despite the name this only brightens the color with brightness being final multiplier variable
   public Object ColorSliderFunction(
      double ColorInterval,
      double Loc,
      double BrightnessMultiplyer,
      ColorSlider ColorBefore,
      ColorSlider ColorAfter
   )
   {
      //Multiply each base color
      //This brightens it up from black
      if (BrightnessMultiplyer<=1 && BrightnessMultiplyer>=0)
      {
         //calculate the rgb values with linear equation stuff
         //y1-y0 = (x1-x0)Loc / 256/interval + y0 ::..Loc is the x1
         for (int z = 0; z <= 2; z++)
         {
            // A multiplier from 0 to 1 scales the whole interpolated channel toward black, e.g.
            // 200 * 0.5 = 100.
            RGB[z] = Math.abs(
                ((((ColorAfter.RGB[z] - ColorBefore.RGB[z]) * Loc) / ColorInterval)
                  + ColorBefore.RGB[z])
                  * BrightnessMultiplyer
            );
         }
      }
      //lightens up from white
      else
      {
         //calculate the rgb values with linear equation stuff
         //y1-y0 = (x1-x0)Loc / 256/interval + y0 ::..Loc is the x1
         for (int z = 0; z <= 2; z++)
         {
            RGB[z] = Math.abs(
                (((ColorAfter.RGB[z] - ColorBefore.RGB[z]) * Loc) / ColorInterval)
                      + ColorBefore.RGB[z]);
            // Any other multiplier moves the channel toward 255 by (255 - v) / m. Example: v 100
            // and m 2 give 155/2 + 100 = 177.5. A larger m lifts less.
            RGB[z] =
                (255 - RGB[z])
                    / (BrightnessMultiplyer)
                    + RGB[z];
         }
      }
      FXColor = Color.rgb
      (
          (int) ColorValueFitter(RGB[0]),
          (int) ColorValueFitter(RGB[1]),
          (int) ColorValueFitter(RGB[2])
      );
      return new ColorSlider(RGB.clone());
   }
   //function for a double value TAKING GRADATIONS //takes in single colors
   public Object ColorSliderFunction (
      double ColorInterval,
      double Loc,
      ColorSlider ColorBefore,
      ColorSlider ColorAfter,
      int Gradations
   )
   {
      //calculate the rgb values with linear equation stuff
      //y1-y0 = (x1-x0)Loc / 256/interval + y0 ::..Loc is the x1
      //we do some floor rounding to get seperated colors
      for (int z=0; z<=2; z++)
      {
         // The position is cut into Gradations+2 flat steps. Example: Gradations 3, ColorInterval
         // 10 and Loc 5 give floor(0.5*5)=2, and 2/4 = 0.5, so the color sits halfway. Loc 9.9
         // gives floor(4.95)=4, and 4/4 = 1, the end color. Loc 10 would give 5, so the step is held
         // at Gradations+1 and the end of the range is the end color too.
         RGB[z] = Math.abs((((ColorAfter.RGB[z]-ColorBefore.RGB[z])*
            Math.min(Math.floor((Loc/ColorInterval)*(Gradations+2)), Gradations+1)/(Gradations+(1)))+ColorBefore.RGB[z]));
      }
      FXColor = Color.rgb(
          (int) ColorValueFitter(RGB[0]),
          (int) ColorValueFitter(RGB[1]),
          (int) ColorValueFitter(RGB[2])
      );
      return new ColorSlider(RGB.clone());
   }
   //despite the name this only brightens the color with brightness being final multiplier variable
   //TAKING GRADATIONS //takes in single colors
   public Object ColorSliderFunction (
      double ColorInterval, double Loc, double BrightnessMultiplyer,
      ColorSlider ColorBefore, ColorSlider ColorAfter, int Gradations
      )
   {
      //Multiply each base color
      //This brightens it up from black
      if (BrightnessMultiplyer <= 1.0 && BrightnessMultiplyer >= 0)
      {
         //calculate the rgb values with linear equation stuff
         //y1-y0 = (x1-x0)Loc / 256/interval + y0 ::..Loc is the x1
         //we do some floor rounding to get seperated colors
         for (int z = 0; z <= 2; z++)
         {
            // Here only the start color is scaled by BrightnessMultiplyer, and the stepped
            // difference is added unscaled.
            RGB[z] = Math.abs((((ColorAfter.RGB[z] - ColorBefore.RGB[z]) *
                  Math.min(Math.floor((Loc / ColorInterval) * (Gradations + 2)), Gradations + 1) / (Gradations + (1))) +
                  ColorBefore.RGB[z]*BrightnessMultiplyer));
         }
      }
      //lightens up from white
      else
      {
         //calculate the rgb values with linear equation stuff
         //y1-y0 = (x1-x0)Loc / 256/interval + y0 ::..Loc is the x1
         //we do some floor rounding to get seperated colors
         for (int z = 0; z <= 2; z++) {
            RGB[z] = Math.abs((((ColorAfter.RGB[z] - ColorBefore.RGB[z]) *
                  Math.min(Math.floor((Loc / ColorInterval) * (Gradations + 2)), Gradations + 1) / (Gradations + 1))
                  + ColorBefore.RGB[z]));
            RGB[z] = (255 - RGB[z]) / (BrightnessMultiplyer) + RGB[z];
         }
      }
      FXColor = Color.rgb
      (
          (int) ColorValueFitter(RGB[0]),
          (int) ColorValueFitter(RGB[1]),
          (int) ColorValueFitter(RGB[2])
      );
      return new ColorSlider(RGB.clone());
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
      this.RGB = RGB;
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
      // >> binds tighter than &, so each line shifts and then masks one byte of a packed ARGB int.
      // Example: 0xFF8040C0 gives R 128, G 64, B 192.
      int color1R= Color1 >> 16 & 0xFF;
      int color1G= Color1 >> 8  & 0xFF;
      int color1B= Color1       & 0xFF;
      int color2A= Color2 >> 24 & 0xFF;
      int color2R= Color2 >> 16 & 0xFF;
      int color2G= Color2 >> 8  & 0xFF;
      int color2B= Color2       & 0xFF;
      // Only red, green and blue enter the sum, so alpha never changes the result. The sum runs
      // from 0 to 765, and 164 or less counts as too similar. Example: 193,0,0 against 255,134,0
      // gives 62+134 = 196, not too similar.
      int colorDifference = Math.abs(color1R-color2R)+Math.abs(color1G-color2G)+Math.abs(color1B-color2B);
      if(colorDifference<=164){ //we need to find a value for this
         TooSimilar=true;
      }
      else {
         TooSimilar=false;
      }
      return TooSimilar;
   }
   //same but for two colorsliders
   public Boolean ColorTooSimilarFunction(
      ColorSlider Color1, ColorSlider Color2
   )
   {
      Boolean TooSimilar=false;
      //subtract each value from each other
      int colorDifference = (int) (
          Math.abs(Color1.RGB[0] - Color2.RGB[0]) +
              Math.abs(Color1.RGB[1] - Color2.RGB[1]) +
              Math.abs(Color1.RGB[2] - Color2.RGB[2]));
      // The cast drops the fraction before comparing, so a sum of 164.9 still counts as too
      // similar.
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
      // Negative values are mirrored, then 255 is taken off until the value is at most 255, so
      // Color.rgb always gets 0-255. Example: 300 gives 45, -20 gives 20 and 256 gives 1. The
      // result is also left in ColorBeingChecked.
      ColorBeingChecked=Math.abs(ColorToBeChecked);
      while(ColorBeingChecked>255){
         ColorBeingChecked=ColorBeingChecked-255;
      }
      return ColorBeingChecked;
   }
   public void set(double[] RGB)
   {
      this.RGB=RGB;
      FXColor = Color.rgb
      (
         (int)ColorValueFitter(RGB[0]),
         (int)ColorValueFitter(RGB[1]),
         (int)ColorValueFitter(RGB[2])
      );
   }
   public void set(Color FXColor)
   {
      this.FXColor = FXColor;
      // FXColor channels are 0-1, so RGB can hold fractions after scaling.
      RGB = new double[]{FXColor.getRed()*255,FXColor.getGreen()*255,FXColor.getBlue()*255};
   }
   /**
    * Returns the live array typed as Object. A caller must cast it to double[], and writing into
    * it changes this instance.
    */
   public Object get()
   {
      return RGB;
   }
}
