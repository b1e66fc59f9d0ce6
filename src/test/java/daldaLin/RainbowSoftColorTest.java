/*
 * Checks RainbowSoftColor's two-color interpolation, which keeps negative channels in RGB and
 * folds them only for FXColor, and its brightness scaling. It also checks walks along the seven
 * rainbow colors, forward and reversed, either smooth or snapped to whole colors as the ring
 * render calls them. Each result comes back as Object and is read through rgbOf.
 */
package daldaLin;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javafx.scene.paint.Color;

import org.junit.jupiter.api.Test;

public class RainbowSoftColorTest
{
   RainbowSoftColor color = new RainbowSoftColor(new double[]{0, 0, 0});

   /**
    * Copies the channels at call time, so the assertion sees them as they were, whatever later
    * calls change.
    */
   double[] rgbOf(Object rainbowSoftColor)
   {
      double[] RGB = ((RainbowSoftColor) rainbowSoftColor).RGB;
      return new double[]{RGB[0], RGB[1], RGB[2]};
   }

   @Test
   public void softColorFunctionInterpolatesWithoutMirroring()
   {
      RainbowSoftColor red = new RainbowSoftColor(new double[]{193, 0, 0});
      RainbowSoftColor negative = new RainbowSoftColor(new double[]{-100, 134, 0});
      // Halfway between (193, 0, 0) and (−100, 134, 0) is (46.5, 67, 0). At position 10, RGB keeps
      // −100 while FXColor shows 100.
      Object halfway = color.RainbowSoftColorFunction(10, 5, red, negative);
      color.RainbowSoftColorFunction(10, 10, red, negative);
      assertEquals(-100, color.RGB[0]);
      assertEquals(Color.rgb(100, 134, 0), color.FXColor);
      assertArrayEquals(new double[]{46.5, 67, 0}, rgbOf(halfway), 1e-9);
   }

   @Test
   public void softColorBrightnessDarkensUpToOneAndLiftsAboveIt()
   {
      RainbowSoftColor red = new RainbowSoftColor(new double[]{193, 0, 0});
      RainbowSoftColor orange = new RainbowSoftColor(new double[]{255, 134, 0});
      // Each multiplier acts on the halfway color (224, 67, 0): 0.5 halves it, −1 negates it, 1
      // leaves it unchanged, and 2 moves each channel halfway to 255.
      assertArrayEquals(new double[]{112, 33.5, 0}, rgbOf(color.RainbowSoftColorFunction(10, 5, 0.5, red, orange)), 1e-9);
      assertArrayEquals(new double[]{-224, -67, 0}, rgbOf(color.RainbowSoftColorFunction(10, 5, -1, red, orange)), 1e-9);
      assertArrayEquals(new double[]{224, 67, 0}, rgbOf(color.RainbowSoftColorFunction(10, 5, 1, red, orange)), 1e-9);
      assertArrayEquals(new double[]{239.5, 161, 127.5}, rgbOf(color.RainbowSoftColorFunction(10, 5, 2, red, orange)), 1e-9);
   }

   @Test
   public void rainbowWalksRedToPurpleAndBackward()
   {
      assertArrayEquals(new double[]{193, 0, 0}, rgbOf(color.RainbowSoftColorRainbowFunction(10, 0)), 1e-9);
      // With interval 10 the walk spans 0 to 60. (123, 192.5, 32.5) is halfway between (246, 252,
      // 15) and green (0, 133, 50).
      assertArrayEquals(new double[]{123, 192.5, 32.5}, rgbOf(color.RainbowSoftColorRainbowFunction(10, 25)), 1e-9);
      assertArrayEquals(new double[]{122, 0, 178}, rgbOf(color.RainbowSoftColorRainbowFunction(10, 60)), 1e-9);
      assertEquals(Color.rgb(122, 0, 178), color.FXColor);
      assertArrayEquals(new double[]{122, 0, 178}, rgbOf(color.RainbowSoftColorRainbowFunctionReverse(10, 0)), 1e-9);
      // The reverse passes pink where the forward order passes green.
      assertArrayEquals(new double[]{129, 144, 146}, rgbOf(color.RainbowSoftColorRainbowFunctionReverse(10, 25)), 1e-9);
      assertArrayEquals(new double[]{193, 0, 0}, rgbOf(color.RainbowSoftColorRainbowFunctionReverse(10, 60)), 1e-9);
   }

   @Test
   public void steppedRainbowAsTheRenderCallsItGivesOnlyTheRainbowColors()
   {
      // Interval 12 of a ring 72 thick, brightness 1 and gradations 0, as for a ring pixel.
      assertArrayEquals(new double[]{193, 0, 0}, rgbOf(color.RainbowSoftColorRainbowFunction(12, 5.9, 1, 0)), 1e-9);
      assertArrayEquals(new double[]{255, 134, 0}, rgbOf(color.RainbowSoftColorRainbowFunction(12, 6, 1, 0)), 1e-9);
      assertArrayEquals(new double[]{0, 133, 50}, rgbOf(color.RainbowSoftColorRainbowFunction(12, 30, 1, 0)), 1e-9);
      assertArrayEquals(new double[]{0, 0, 192}, rgbOf(color.RainbowSoftColorRainbowFunction(12, 65.9, 1, 0)), 1e-9);
      assertArrayEquals(new double[]{122, 0, 178}, rgbOf(color.RainbowSoftColorRainbowFunction(12, 72, 1, 0)), 1e-9);
      assertEquals(Color.rgb(122, 0, 178), color.FXColor);
      // Gradations 2 under magenta, reversed: solid purple below 3, steps of a third after.
      assertArrayEquals(new double[]{122, 0, 178}, rgbOf(color.RainbowSoftColorRainbowFunctionReverse(12, 2.9, 1, 2)), 1e-9);
      // 9/12 = 0.75 lands on blue, which is second in reverse order; 33/12 = 2.75 lands on pink,
      // the fourth; and 69/12 = 5.75 lands on red, the last.
      assertArrayEquals(new double[]{0, 0, 192}, rgbOf(color.RainbowSoftColorRainbowFunctionReverse(12, 9, 1, 2)), 1e-9);
      assertArrayEquals(new double[]{255, 64, 143}, rgbOf(color.RainbowSoftColorRainbowFunctionReverse(12, 33, 1, 2)), 1e-9);
      assertArrayEquals(new double[]{193, 0, 0}, rgbOf(color.RainbowSoftColorRainbowFunctionReverse(12, 69, 1, 2)), 1e-9);
   }

   @Test
   public void steppedRainbowBrightnessScalesOrLiftsTheWholeColor()
   {
      // 0.5 halves red to (96.5, 0, 0). At reverse position 70, red is lifted by 2 halfway to 255:
      // (193 + 255)/2 = 224 and 255/2 = 127.5.
      assertArrayEquals(new double[]{96.5, 0, 0}, rgbOf(color.RainbowSoftColorRainbowFunction(12, 0, 0.5, 0)), 1e-9);
      assertArrayEquals(new double[]{224, 127.5, 127.5}, rgbOf(color.RainbowSoftColorRainbowFunctionReverse(12, 70, 2, 0)), 1e-9);
   }

   @Test
   public void colorTooSimilarComparesRgbOfPackedIntsAndOfSoftColors()
   {
      // Red against orange differs by 62 + 134 = 196 and is not too similar. A blue difference of
      // 164 is too similar, even with the alpha differing.
      assertFalse(color.ColorTooSimilarFunction(0xFFC10000, 0xFFFF8600));
      assertTrue(color.ColorTooSimilarFunction(0x00000000, 0xFF0000A4));
      assertTrue(color.ColorTooSimilarFunction(new RainbowSoftColor(new double[]{0, 0, 0}), new RainbowSoftColor(new double[]{100, 64.9, 0})));
      assertFalse(color.ColorTooSimilarFunction(new RainbowSoftColor(new double[]{0, 0, 0}), new RainbowSoftColor(new double[]{100, 65, 0})));
   }
}
