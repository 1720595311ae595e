/*
 * Drives AceiteActivity under Robolectric with an Intent that carries a two-address offer. The
 * tests check the route shown, the result each button returns, and the countdown on the accept
 * button, which depends on a saved waiting time and the rejeitarIgnoradas flag.
 */
package br.com.sylevan.taxi.drivermachine.taxista.ui.aceite;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.sylevan.taxi.drivermachine.R;
import br.com.sylevan.taxi.drivermachine.obj.CorridaObj;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AceiteActivityTest {

    private static AceiteActivity iniciar(boolean comOferta, boolean rejeitarIgnoradas) {
        Intent intent = new Intent().putExtra(AceiteFragment.INTENT_REJEITAR_IGNORADAS, rejeitarIgnoradas);
        if (comOferta) {
            intent.putExtra(Intent.EXTRA_INTENT, new CorridaObj(Arrays.asList("Rua A", "Rua B"), "Sem troco", true, false));
        }
        // recreate runs onCreate again, so each test works with the fragment added after the
        // restart, with its callbacks set anew.
        return Robolectric.buildActivity(AceiteActivity.class, intent).setup().recreate().get();
    }

    private static Object fragment(AceiteActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /**
     * Starts with an offer and no countdown, clicks the button by id and runs the posted work. It
     * then checks that the activity is finishing, whether the fragment is still attached and which
     * result code was set.
     */
    private static Intent clicar(int botao, int resultado, boolean fragmentFica) {
        AceiteActivity activity = iniciar(true, false);
        activity.findViewById(botao).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
        assertEquals(fragmentFica, fragment(activity) != null);
        assertEquals(resultado, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent();
    }

    private static void guardarTempoEspera() {
        // commit writes synchronously, so an activity built afterwards finds tempo_espera 3 in the
        // preferences that ConfiguracaoTaxistaSetupObj reads.
        RuntimeEnvironment.getApplication().getSharedPreferences("ConfiguracaoTaxistaSetupObj", 0).edit().putInt("tempo_espera", 3).commit();
    }

    @Test
    public void mostraOsEnderecosDaOfertaEmOrdem() {
        RecyclerView rota = iniciar(true, false).findViewById(R.id.rv_rota);
        // Two addresses give two row views, in offer order.
        assertEquals(2, rota.getChildCount());
        assertEquals("Rua A", ((TextView) rota.getChildAt(0)).getText());
        assertEquals("Rua B", ((TextView) rota.getChildAt(1)).getText());
    }

    @Test
    public void semOfertaTerminaLogo() {
        assertTrue(iniciar(false, false).isFinishing());
    }

    @Test
    public void aceitarDevolveOkComOsValoresDaOferta() {
        Intent resultado = clicar(R.id.btn_aceitar, AceiteActivity.RESULT_OK, false);
        assertEquals("Sem troco", resultado.getStringExtra("textoProblema"));
        assertTrue(resultado.getBooleanExtra("isHorarioCobertura", false));
        assertFalse(resultado.getBooleanExtra("origemApp", true));
    }

    @Test
    public void rejeitarDevolveCanceladoComOTextoDoProblema() {
        assertEquals("Sem troco", clicar(R.id.btn_rejeitar, AceiteActivity.RESULT_CANCELED, false).getStringExtra("textoProblema"));
    }

    @Test
    public void fecharAvisaOHostSemRemoverOFragment() {
        // Close sets no result, so RESULT_CANCELED here is the default, and the fragment stays
        // attached.
        clicar(R.id.btn_fechar, AceiteActivity.RESULT_CANCELED, true);
    }

    @Test
    public void contagemNoBotaoAceitarTerminaAoChegarAZero() {
        guardarTempoEspera();
        AceiteActivity activity = iniciar(true, true);
        TextView aceitar = activity.findViewById(R.id.btn_aceitar);
        // With a wait of 3, each pass advances the clock by one second and expects the label
        // formatted with 3, 2, 1 and then 0, with the activity still running before each step.
        for (int segundos = 3; segundos >= 0; segundos--) {
            assertFalse(activity.isFinishing());
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertEquals(activity.getString(R.string.aceitar_corrida_tempo, segundos), aceitar.getText());
        }
        // Once zero is shown, running the remaining posted work finishes the activity and, unlike
        // close, removes the fragment.
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
        assertNull(fragment(activity));
    }

    @Test
    public void semTempoDeEsperaOuSemRejeitarIgnoradasNaoHaContagem() {
        // This activity is built before the waiting time is stored, so it starts with none even
        // though rejeitarIgnoradas is true.
        AceiteActivity semTempo = iniciar(true, true);
        guardarTempoEspera();
        AceiteActivity semRejeitar = iniciar(true, false);
        // Five seconds would cover a 3-second countdown, yet both labels must still read the plain
        // accept text.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        for (AceiteActivity activity : new AceiteActivity[]{semTempo, semRejeitar}) {
            assertEquals(activity.getString(R.string.aceitar), ((TextView) activity.findViewById(R.id.btn_aceitar)).getText());
            assertFalse(activity.isFinishing());
        }
    }
}
