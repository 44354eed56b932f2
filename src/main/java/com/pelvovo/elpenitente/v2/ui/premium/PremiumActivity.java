/*
 * The premium subscription offer. Its button starts the store's purchase flow for
 * "premium_suscription" through IabHelper; a completed purchase turns the ads off and the
 * geolocation auto-refresh on, as SplashScreen does for a premium user.
 */
package com.pelvovo.elpenitente.v2.ui.premium;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pelvovo.elpenitente.R;
import com.pelvovo.elpenitente.databinding.DialogPremiumBinding;
import com.pelvovo.elpenitente.utils.IabHelper;

public class PremiumActivity extends AppCompatActivity {

    /**
     * Used both to launch the purchase and to check the returned purchase, so the two always refer
     * to the same product id.
     */
    static final String SKU_PREMIUM = "premium_suscription";
    /**
     * Request code of the purchase screen; onActivityResult hands it to IabHelper, which
     * recognises its own request.
     */
    static final int RC_REQUEST = 10001;

    IabHelper mHelper;
    /**
     * False until IabHelper's asynchronous setup reports success, so a tap before setup finishes,
     * or after it fails, only shows the "not available" toast.
     */
    boolean listo;

    private final IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = (result, purchase) -> {
        // mHelper is nulled in onDestroy, so a purchase result that arrives after the screen is
        // gone is ignored.
        if (mHelper == null) {
            return;
        }
        if (result.isFailure()) {
            Toast.makeText(this, "La suscripción no se ha completado.", Toast.LENGTH_LONG).show();
            return;
        }
        // A purchase of any other SKU changes nothing, and the screen stays open. For this SKU,
        // "ads" = 0 marks the user as paid and "autorefresh" turns on automatic geolocation
        // refresh; other screens read both.
        if (SKU_PREMIUM.equals(purchase.getSku())) {
            getSharedPreferences("preferences", 0).edit()
                    .putInt("ads", 0)
                    .putBoolean("autorefresh", true)
                    .apply();
            Toast.makeText(this, "¡Eres Cofrade Premium!", Toast.LENGTH_LONG).show();
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogPremiumBinding binding = DialogPremiumBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.img.setImageResource(R.drawable.acerca);
        SpannableStringBuilder texto = new SpannableStringBuilder();
        texto.append("Suscripción El Penitente Premium", new StyleSpan(Typeface.BOLD), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                .append("\n\nSin publicidad en las Noticias y las Fotografías, acceso completo a la Agenda, "
                        + "geolocalización con actualización automática y mayor personalización de la App.");
        binding.infoText.setText(texto);
        binding.valorarBoton.setText("Suscribirme");

        // Setup runs asynchronously; its callback only records whether in-app billing is usable.
        mHelper = new IabHelper(this, getString(R.string.base64Encode));
        mHelper.startSetup(result -> listo = result.isSuccess());

        binding.valorarBoton.setOnClickListener(v -> {
            if (!listo) {
                Toast.makeText(this, "Las compras no están disponibles en este dispositivo.", Toast.LENGTH_LONG).show();
                return;
            }
            mHelper.launchSubscriptionPurchaseFlow(this, SKU_PREMIUM, RC_REQUEST, mPurchaseFinishedListener);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The helper gets the first chance at every result; only results it does not handle, or
        // any result after destroy, reach the default handling.
        if (mHelper == null || !mHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mHelper = null;
    }
}
