/*
 * Inflates the cofradía row through its generated view binding under the app theme, then checks
 * that the CardView took its corner radius and elevation from the layout XML.
 */
package com.pelvovo.elpenitente;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.cardview.widget.CardView;

import com.pelvovo.elpenitente.databinding.SingleCofradiasBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The linked resources: a binding inflates its layout, a card reads its XML attributes. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void cardViewReadsItsLayoutAttributesThroughTheCheckedInR() {
        context.setTheme(R.style.AppTheme);
        SingleCofradiasBinding row = SingleCofradiasBinding.inflate(LayoutInflater.from(context));
        CardView card = row.cards;
        // CardView reports both values in pixels, so the expected 8 dp and 4 dp are scaled by the
        // screen density; at density 2 they become 16 and 8.
        float dp = context.getResources().getDisplayMetrics().density;
        assertEquals(8 * dp, card.getRadius(), 0.01);
        assertEquals(4 * dp, card.getCardElevation(), 0.01);
    }
}
