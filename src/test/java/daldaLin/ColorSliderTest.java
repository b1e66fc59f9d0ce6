/*
 * Checks how ColorSlider blends a start and an end color by position within an interval, with an
 * optional brightness multiplier and an optional number of flat steps, plus channel folding for
 * the JavaFX color and the too-similar check. The gradient calls write the shared slider's RGB and
 * FXColor, which the assertions read afterwards.
 */
package daldaLin;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javafx.scene.paint.Color;

import org.junit.jupiter.api.Test;

public class ColorSliderTest
{
   ColorSlider red = new ColorSlider(new double[]{193, 0, 0});
   ColorSlider orange = new ColorSlider(new double[]{255, 134, 0});
   ColorSlider slider = new ColorSlider(new double[]{0, 0, 0});

   @Test
   public void gradientPutsLocOfIntervalBetweenTheTwoColors()
   {
      // Position 5 of 10 is halfway: 193 + 62/2 = 224 and 134/2 = 67. The returned object keeps
      // these values after the next call moves slider to orange.
      ColorSlider result = (ColorSlider) slider.ColorSliderFunction(10, 5, red, orange);
      assertArrayEquals(new double[]{224, 67, 0}, result.RGB, 1e-9);
      assertEquals(Color.rgb(224, 67, 0), slider.FXColor);
      slider.ColorSliderFunction(10, 10, red, orange);
      assertEquals(Color.rgb(255, 134, 0), slider.FXColor);
      assertArrayEquals(new double[]{224, 67, 0}, result.RGB, 1e-9);
   }

   @Test
   public void brightnessDarkensFromZeroToOneAndLightensOtherwise()
   {
      // 0.5 halves the halfway color (224, 67, 0); 2 moves each channel halfway to 255, so 0
      // becomes 127.5.
      slider.ColorSliderFunction(10, 5, 0.5, red, orange);
      assertArrayEquals(new double[]{112, 33.5, 0}, slider.RGB, 1e-9);
      slider.ColorSliderFunction(10, 5, 2, red, orange);
      assertArrayEquals(new double[]{239.5, 161, 127.5}, slider.RGB, 1e-9);
      // A negative multiplier is not a darkening one: it takes the lighten branch.
      slider.ColorSliderFunction(10, 0, -1, red, orange);
      // Position 0 gives the start color, and −1 moves each channel its own distance from 255
      // further down: 193 − 62 = 131 and 0 − 255 = −255.
      assertArrayEquals(new double[]{131, -255, -255}, slider.RGB, 1e-9);
   }

   @Test
   public void gradationsCutThePositionIntoFlatSteps()
   {
      // With 3 gradations, 1.9 still gives the start color, 5 gives the midpoint, and both 9.9 and
      // 10 give the end color.
      slider.ColorSliderFunction(10, 5, red, orange, 3);
      assertArrayEquals(new double[]{224, 67, 0}, slider.RGB, 1e-9);
      slider.ColorSliderFunction(10, 9.9, red, orange, 3);
      assertArrayEquals(new double[]{255, 134, 0}, slider.RGB, 1e-9);
      slider.ColorSliderFunction(10, 10, red, orange, 3);
      assertArrayEquals(new double[]{255, 134, 0}, slider.RGB, 1e-9);
      slider.ColorSliderFunction(10, 1.9, red, orange, 3);
      assertArrayEquals(new double[]{193, 0, 0}, slider.RGB, 1e-9);
      // Darkening scales only the start color; lightening lifts the whole stepped color.
      slider.ColorSliderFunction(10, 5, 0.5, red, orange, 3);
      assertArrayEquals(new double[]{127.5, 67, 0}, slider.RGB, 1e-9);
      slider.ColorSliderFunction(10, 5, 2, red, orange, 3);
      assertArrayEquals(new double[]{239.5, 161, 127.5}, slider.RGB, 1e-9);
   }

   @Test
   public void colorValueFitterFoldsIntoZeroTo255ForToFXColor()
   {
      // A value above 255 loses 255 (300 → 45, 256 → 1), and a negative loses its sign (−20 → 20).
      assertEquals(45, slider.ColorValueFitter(300));
      assertEquals(20, slider.ColorValueFitter(-20));
      assertEquals(1, slider.ColorValueFitter(256));
      assertEquals(255, slider.ColorValueFitter(255));
      slider.RGB = new double[]{300, -20, 256};
      assertEquals(Color.rgb(45, 20, 1), slider.ToFXColor());
   }

   @Test
   public void colorTooSimilarComparesRgbOfPackedIntsAndOfSliders()
   {
      // The outcomes fit a sum of channel differences below 165. A difference of 164 is too
      // similar and 165 is not, red against orange gives 62 + 134 = 196 and is not, and a
      // difference in alpha alone does not count.
      assertFalse(slider.ColorTooSimilarFunction(0xFFC10000, 0xFFFF8600));
      assertTrue(slider.ColorTooSimilarFunction(0xFF000000, 0xFF0000A4));
      assertFalse(slider.ColorTooSimilarFunction(0xFF000000, 0xFF0000A5));
      assertTrue(slider.ColorTooSimilarFunction(0x00C10000, 0xFFC10000));
      assertTrue(slider.ColorTooSimilarFunction(new ColorSlider(new double[]{0, 0, 0}), new ColorSlider(new double[]{100, 64.9, 0})));
      assertFalse(slider.ColorTooSimilarFunction(new ColorSlider(new double[]{0, 0, 0}), new ColorSlider(new double[]{100, 65, 0})));
   }
}
