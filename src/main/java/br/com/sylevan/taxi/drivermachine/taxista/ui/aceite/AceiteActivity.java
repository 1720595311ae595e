/*
 * Hosts the acceptance fragment, built from the launching Intent, and turns the fragment's three
 * callbacks into this activity's result before finishing.
 */
package br.com.sylevan.taxi.drivermachine.taxista.ui.aceite;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

public class AceiteActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A restored fragment has no callbacks.
        super.onCreate(null);
        Intent intent = getIntent();
        // When extras are missing, the fragment gets ride type 0, a null offer and
        // rejeitarIgnoradas false.
        AceiteFragment fragment = AceiteFragment.newInstance(intent.getIntExtra(AceiteFragment.INTENT_TIPO_CORRIDA, 0),
                intent.getSerializableExtra(Intent.EXTRA_INTENT), intent.getBooleanExtra(AceiteFragment.INTENT_REJEITAR_IGNORADAS, false));
        fragment.setOnAceitarCallback((textoProblema, isHorarioCobertura, origemApp) -> {
            // Callers read the offer's values back under these keys with RESULT_OK; reject returns
            // only textoProblema.
            setResult(RESULT_OK, new Intent().putExtra("textoProblema", textoProblema)
                    .putExtra("isHorarioCobertura", isHorarioCobertura).putExtra("origemApp", origemApp));
            finish();
        });
        fragment.setOnRejeitarCallback(textoProblema -> {
            setResult(RESULT_CANCELED, new Intent().putExtra("textoProblema", textoProblema));
            finish();
        });
        // Closing sets no result, so the caller sees the default RESULT_CANCELED with no data.
        fragment.setOnFinishCallback(this::finish);
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
    }
}
