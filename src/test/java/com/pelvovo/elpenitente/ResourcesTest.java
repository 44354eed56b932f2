package com.pelvovo.elpenitente;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.pelvovo.elpenitente.databinding.SingleCofradiasBinding;
import com.pelvovo.elpenitente.views.ColoredDataRow;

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
        float dp = context.getResources().getDisplayMetrics().density;
        assertEquals(8 * dp, card.getRadius(), 0.01);
        assertEquals(4 * dp, card.getCardElevation(), 0.01);
        assertEquals(androidx.cardview.R.attr.cardCornerRadius, 0x7f030099);
    }

    @Test
    public void dataRowShowsItsTitleAndHtmlContent() {
        context.setTheme(R.style.AppTheme);
        ColoredDataRow row = new ColoredDataRow(context);
        row.setTitle("Fundación");
        row.setContent("<b>1642</b> en San Juan");
        assertEquals("Fundación", ((TextView) row.findViewById(R.id.mostrar_titulo)).getText().toString());
        assertEquals("1642 en San Juan", ((TextView) row.findViewById(R.id.mostrar_contenido)).getText().toString());
    }
}
