/*
 * Runs a form for sending corrections. The user types a text while a counter shows its length out
 * of 300, picks a province in a spinner and may give an email. attemptLogin checks that the text
 * is longer than 30 characters and that a real province is chosen, then asks for confirmation in a
 * dialog. On confirm, checkPublicar posts the fields through the AppController request queue and
 * shows a progress dialog that cannot be cancelled until a response arrives. The server's JSON
 * error flag decides between a thank-you toast that closes the form and a toast with the server's
 * message.
 */
package com.pelvovo.elpenitente.menu;

import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.pelvovo.elpenitente.R;
import com.pelvovo.elpenitente.model.AppController;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Corregir extends AppCompatActivity {

    /**
     * Created once in onCreate, then shown by showDialog and hidden by hideDialog around each
     * request.
     */
    private ProgressDialog pDialog;

    private EditText correo, post;
    /**
     * his and email are read from the fields only when the send button is pressed; pro is
     * overwritten by the spinner listener every time the selection changes.
     */
    String email, his, pro;

    TextView contador;
    Toolbar toolbar;
    Spinner spinner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.corregir);

        //toolbar
        toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(R.string.action_corregir);
            getSupportActionBar().setIcon(R.drawable.ic_edit_36dp);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        pDialog = new ProgressDialog(this);
        // Because it cannot be cancelled, the user cannot dismiss the dialog while the request is
        // in flight; only hideDialog, on both the success and the error path, or onDestroy
        // closes it.
        pDialog.setCancelable(false);

        contador = findViewById(R.id.contador);
        post = findViewById(R.id.post);
        // The watcher is added before any typing, so the counter updates from the first character.
        post.addTextChangedListener(mTextEditorWatcher);
        correo = findViewById(R.id.correo);

        spinner = findViewById(R.id.spinner);
        // The first entry is a prompt, not a province; attemptLogin rejects it by exact string
        // match, so changing this text also requires changing that comparison.
        String[] Provincia = new String[]{
                "Selecciona una Provincia", "Málaga", "Sevilla"
        };

        ArrayAdapter<String> adapter2 = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_dropdown_item, Provincia);
        spinner.setAdapter(adapter2);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the label text rather than the position, so the server receives the
                // province name.
                pro = (String) parent.getItemAtPosition(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        Button bnenviar = findViewById(R.id.enviar);
        // The send button is the only way into validation and submission.
        bnenviar.setOnClickListener(v -> attemptLogin());
    }

    @Override
    protected void onDestroy() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
        super.onDestroy();
    }

    private void attemptLogin() {

        // Both checks always run, so both errors can be flagged in one tap; focus ends on the last
        // failing field, which is the spinner when the province is missing even if the text is
        // also too short.
        boolean cancel = false;
        View focusView = null;

        his = post.getText().toString();
        email = correo.getText().toString();

        // isMinValid needs more than 30 characters: a text of 30 characters fails and one of 31
        // passes.
        if (!isMinValid(his)) {
            post.setError(getString(R.string.escribemas));
            focusView = post;
            cancel = true;
        }

        if (pro.equals("Selecciona una Provincia")) {
            Toast.makeText(getApplicationContext(),"Selecciona la Provincia",Toast.LENGTH_LONG).show();
            focusView = spinner;
            cancel = true;
        }

        // Every branch that sets cancel also sets focusView, so focusView is not null here.
        if (cancel) {
            focusView.requestFocus();
        } else {

            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
            builder.setIcon(R.mipmap.ic_launcher_round_app);
            builder.setTitle(getResources().getString(R.string.correcciones));

            SpannableStringBuilder mensaje = new SpannableStringBuilder();
            mensaje.append("Todas las correcciones son revisadas y añadidas por nosotros, por favor, comprueba que todo esté bien detallado y expresado.\n\n");
            mensaje.append("Las correcciones las usamos para mejorar la información de la App. Comprobamos si la información aportada es correcta antes de modificar, por lo que podemos tardar un tiempo en corregirlo.\n\n");
            mensaje.append("No vuelvas a enviar el mismo error más de una vez, agradecemos enormemente tu colaboración.\n\n");
            mensaje.append("¿Te gustaría revisar antes de enviar definitivamente?", new StyleSpan(Typeface.BOLD), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            builder.setMessage(mensaje);

            builder.setCancelable(true);

            // Cancelling leaves the form untouched so the user can edit it before trying again.
            builder.setNegativeButton(getResources().getString(R.string.revisar), (dialog, id) -> dialog.cancel());

            // The values captured at validation time are sent, so edits made while the dialog is
            // open are not included.
            builder.setPositiveButton(getResources().getString(R.string.enviarcorrecion), (dialog, id) -> {
                checkPublicar(pro, his, email);
                dialog.cancel();
            });

            builder.show();
        }
    }

    /**
     * Despite the parameter name, this measures the correction text; the comparison is strictly
     * greater than 30.
     */
    private boolean isMinValid(String password) {
        return password.length() > 30;
    }

    /**
     * The parameters shadow the fields of the same names; getParams below reads these final
     * copies.
     */
    private void checkPublicar(final String pro, final String post, final String email) {

        pDialog.setMessage("Enviando");
        showDialog();

        // A Volley POST; its listeners run on the main thread once the request queue delivers the
        // response.
        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://app.example/post/correciones.php",
                response -> {
                    hideDialog();
                    try {
                        JSONObject jObj = new JSONObject(response);
                        // getBoolean throws a JSONException when the error key is missing or the
                        // body is not JSON; the catch then shows a "Json Error" toast.
                        boolean error = jObj.getBoolean("error");

                        if (!error) {
                            Toast.makeText(getApplicationContext(), "Muchas gracias, tus correción ha sido enviada con éxito.", Toast.LENGTH_LONG).show();
                            // The form closes only on success; on a server error it stays open so
                            // the user can retry without retyping.
                            finish();

                        } else {
                            String errorMsg = jObj.getString("error_msg");
                            Toast.makeText(getApplicationContext(),
                                    errorMsg, Toast.LENGTH_LONG).show();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Json Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                    }

                }, error -> {
            // hideDialog is called on the network-error path too, so the progress dialog never
            // remains after any response.
            Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_LONG).show();
            hideDialog();
        }) {

            @Override
            protected Map<String, String> getParams() {
                // Sent as form fields: province label, correction text, a fixed platform marker
                // "android" and the email, which may be empty.
                Map<String, String> params = new HashMap<>();
                params.put("pro", pro);
                params.put("post", post);
                params.put("so", "android");
                params.put("email", email);

                return params;
            }

        };
        // Only enqueues the request; the result arrives later through the listeners above.
        AppController.getInstance().addToRequestQueue(strReq, "req_login");
    }

    /**
     * The isShowing check avoids calling show on a dialog that is already showing.
     */
    private void showDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    /**
     * The isShowing check means dismiss is only called on a dialog that is currently showing.
     */
    private void hideDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    /**
     * Updates the counter on every change, for example "120/300" in grey. The colour turns red
     * only when the length is exactly 300.
     */
    private final TextWatcher mTextEditorWatcher = new TextWatcher() {
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() == 300) {
                contador.setTextColor(getResources().getColor(R.color.rojo));

            } else {
                contador.setTextColor(getResources().getColor(R.color.gris2));
            }
            contador.setText(s.length() + "/300");

        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes the form and discards whatever was typed.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

}
