/*
 * Checks ColorTooSimilar on packed ARGB ints and on JavaFX colors, and that the object keeps its
 * last outcome for both get() and the TooSimilar field.
 */
package daldaLin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javafx.scene.paint.Color;

import org.junit.jupiter.api.Test;

public class ColorTooSimilarTest
{
   ColorTooSimilar check = new ColorTooSimilar();

   @Test
   public void packedIntsAreTooSimilarUpTo164AndAlphaIsIgnored()
   {
      // 0x30 and 0xD4 differ by 164, which is too similar; 0xD5 makes the difference 165, which is
      // not.
      assertTrue(check.ColorTooSimilarFunction(0xFF102030, 0xFF1020D4));
      assertFalse(check.ColorTooSimilarFunction(0xFF102030, 0xFF1020D5));
      assertTrue(check.ColorTooSimilarFunction(0x00FF00FF, 0xFFFF00FF));
   }

   @Test
   public void fxColorsAreScaledTo255BeforeComparing()
   {
      // Color.color takes channels from 0 to 1, so 1.0 and 0.5 are compared as 255 and 127.5.
      assertTrue(check.ColorTooSimilarFunction(Color.color(1.0, 0, 0), Color.color(0.5, 0, 0)));
      assertFalse(check.ColorTooSimilarFunction(Color.rgb(193, 0, 0), Color.rgb(255, 134, 0)));
   }

   @Test
   public void theLastOutcomeIsKept()
   {
      check.ColorTooSimilarFunction(0xFF000000, 0xFF000001);
      assertEquals(true, check.get());
      check.ColorTooSimilarFunction(Color.BLACK, Color.WHITE);
      assertFalse(check.TooSimilar);
   }
}
