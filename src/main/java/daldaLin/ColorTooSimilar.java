package daldaLin;

import javafx.scene.paint.Color;

/**
 * Keeps the outcome of the last comparison in TooSimilar as well as returning it.
 */
public class ColorTooSimilar
{
   public boolean TooSimilar;

   public ColorTooSimilar (boolean TooSimilar)
   {
      this.TooSimilar=TooSimilar;
   }

   public ColorTooSimilar ()
   {
      TooSimilar=false;
   }
   public Boolean ColorTooSimilarFunction(
      int Color1, int Color2
   )
   {
      //subtract each value from each other and store it to make it seperate from argb values
      int color1A= Color1 >> 24 & 0xFF;
      int color1R= Color1 >> 16 & 0xFF;
      int color1G= Color1 >> 8  & 0xFF;
      int color1B= Color1       & 0xFF;
      int color2A= Color2 >> 24 & 0xFF;
      int color2R= Color2 >> 16 & 0xFF;
      int color2G= Color2 >> 8  & 0xFF;
      int color2B= Color2       & 0xFF;
      // The masked channels are already 0-255, so the inner abs calls leave them unchanged. Alpha
      // is not compared.
      int colorDifference = (Math.abs(Math.abs(color1R)-Math.abs(color2R))) +
         (Math.abs(Math.abs(color1G)-Math.abs(color2G))) +
         (Math.abs(Math.abs(color1B)-Math.abs(color2B)));
      if(colorDifference<=164){ //we need to find a value for this
         TooSimilar=true;
      }
      else {
         TooSimilar=false;
      }
      return TooSimilar;
   }
   //same but for two colors
   public Boolean ColorTooSimilarFunction(
      Color Color1, Color Color2
   )
   {
      //subtract each value from each other
      //Color channels are 0-1, so scale them to 0-255 like the int version
      int colorDifference = (int) (
          (Math.abs(Math.abs(Color1.getRed()) - Math.abs(Color2.getRed()))) * 255 +
              (Math.abs(Math.abs(Color1.getGreen()) - Math.abs(Color2.getGreen()))) * 255 +
              (Math.abs(Math.abs(Color1.getBlue()) - Math.abs(Color2.getBlue()))) * 255);
      // Each 0-1 difference is scaled to 0-255 and the sum is truncated before comparing. Example:
      // red 1.0 against 0.5 adds 127.5.
      if(colorDifference<=164){ //we need to find a value for this
         TooSimilar=true;
      }
      else {
         TooSimilar=false;
      }
      return TooSimilar;
   }
   public void set(
       boolean TooSimilar
   )
   {
      this.TooSimilar=TooSimilar;
   }
   /**
    * The flag comes back boxed as Object.
    */
   public Object get()
   {
      return TooSimilar;
   }
}
