/*
 * Shows a ride offer that the driver can accept or reject. newInstance packs the ride type,
 * payload and the rejeitarIgnoradas flag into arguments, onCreateView reads them, and
 * onActivityCreated hands them to AceiteViewModel. The view model's accept, reject and finish
 * events come back here and are relayed to the host's callbacks, with accept and reject first
 * removing this fragment. When rejeitarIgnoradas is set, a main-thread countdown on the accept
 * button removes the fragment when it reaches zero. The host must register its callbacks before
 * the view is created.
 */
package br.com.sylevan.taxi.drivermachine.taxista.ui.aceite;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import br.com.sylevan.taxi.drivermachine.R;
import br.com.sylevan.taxi.drivermachine.databinding.AceiteFragmentBinding;
import br.com.sylevan.taxi.drivermachine.obj.enumerator.TipoCorridaEnum;
import br.com.sylevan.taxi.drivermachine.obj.shared.ConfiguracaoTaxistaSetupObj;
import br.com.sylevan.taxi.drivermachine.util.CrashUtil;
import br.com.sylevan.taxi.drivermachine.util.Util;

import java.io.Serializable;

public class AceiteFragment extends Fragment implements AceiteViewModel.OnAceitarCallback, AceiteViewModel.OnFinishCallback, AceiteViewModel.OnRejeitarCallback {

    /**
     * Argument keys; the payload itself is stored under Intent.EXTRA_INTENT.
     */
    public static final String INTENT_REJEITAR_IGNORADAS = "br.com.sylevan.drivermachine.tipo.rejeitarignoradas";
    public static final String INTENT_TIPO_CORRIDA = "br.com.sylevan.drivermachine.tipo.corridas";

    /**
     * Static, so the value loaded in onActivityCreated replaces the default of 10 for every
     * instance.
     */
    private static Integer SEGUNDOS_RESTANTES = 10;
    private AceiteViewModel mViewModel;
    private TipoCorridaEnum tipoCorrida;
    private Serializable serializableExtra;
    private AceiteFragmentBinding binding;
    private OnAceitarCallback onAceitarCallback;
    private OnRejeitarCallback onRejeitarCallback;
    private OnFinishCallback onFinishCallback;
    private boolean rejeitarIgnoradas;
    /**
     * Each countdown tick checks this flag, and clearing it ends the chain of posted runnables.
     */
    private boolean contandoSegundosRestantes = false;
    private int segundosRestantes;
    private Handler handler;

    /**
     * The ride type travels as its int id and is turned back into a TipoCorridaEnum in
     * onCreateView.
     */
    public static AceiteFragment newInstance(int tipoCorrida, Serializable extra, boolean rejeitarIgnoradas) {
        Bundle argumentos = new Bundle();
        argumentos.putBoolean(INTENT_REJEITAR_IGNORADAS, rejeitarIgnoradas);
        argumentos.putInt(INTENT_TIPO_CORRIDA, tipoCorrida);
        argumentos.putSerializable(Intent.EXTRA_INTENT, extra);
        AceiteFragment fragment = new AceiteFragment();
        fragment.setArguments(argumentos);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A missing ride type is read as id 0.
        tipoCorrida = TipoCorridaEnum.getEnumFromID(getArguments().getInt(INTENT_TIPO_CORRIDA, 0));
        serializableExtra = getArguments().getSerializable(Intent.EXTRA_INTENT);
        rejeitarIgnoradas = getArguments().getBoolean(INTENT_REJEITAR_IGNORADAS, false);
        // With no payload the fragment removes itself and notifies the host at once, so
        // onFinishCallback must already be set. The view is still inflated and returned
        // afterwards.
        if (serializableExtra == null) {
            getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
            onFinishCallback.onFinish();
        }
        binding = DataBindingUtil.inflate(inflater, R.layout.aceite_fragment, container, false);
        mViewModel = new ViewModelProvider(this).get(AceiteViewModel.class);
        binding.setViewmodel(mViewModel);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runnables run on the main looper because they update the button text.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        // The view model receives the data before it loads the route into the RecyclerView. Its
        // callbacks are registered afterwards.
        mViewModel.updateData(getContext(), serializableExtra, tipoCorrida, rejeitarIgnoradas);
        mViewModel.carregarRota(getContext(), binding.rvRota);
        mViewModel.setOnFinishCallback(this);
        mViewModel.setOnAceitarCallback(this);
        mViewModel.setOnRejeitarCallback(this);
        final ConfiguracaoTaxistaSetupObj config = ConfiguracaoTaxistaSetupObj.carregar(getContext());
        // Only offers flagged rejeitarIgnoradas time out. The configured wait replaces both the
        // shared default and this instance's counter.
        if (this.rejeitarIgnoradas && !Util.ehVazio(String.valueOf(config.getTempo_espera()))) {
            segundosRestantes = SEGUNDOS_RESTANTES = config.getTempo_espera();
            contandoSegundosRestantes = true;
            contarTempoAceite();
        }
    }

    // Counts down once per second on the accept button; when time runs out the fragment is removed.
    private void contarTempoAceite() {
        // Each call posts one runnable for one second later, and that runnable calls this method
        // again while time remains.
        if (contandoSegundosRestantes) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Once the fragment is no longer added, for example after an accept or reject
                    // removal has run, the flag is cleared and no more ticks are posted.
                    if (contandoSegundosRestantes && isAdded()) {
                        // Post-decrement shows the current value first. Starting from 3, the ticks
                        // at 1, 2, 3 and 4 seconds show 3, 2, 1 and 0. After 0 the counter is -1,
                        // so the fragment is removed on that fourth tick.
                        binding.btnAceitar.setText(Util.getDynamicString(getContext(), R.string.aceitar_corrida_tempo, segundosRestantes--));
                        contandoSegundosRestantes = segundosRestantes >= 0;
                        if (contandoSegundosRestantes) {
                            contarTempoAceite();
                        } else {
                            try {
                                serializableExtra = null;
                                getActivity().getSupportFragmentManager().beginTransaction().remove(AceiteFragment.this).commit();
                                onFinishCallback.onFinish();
                            } catch (IllegalStateException e) {
                                CrashUtil.logException(e);
                            }
                        }
                    } else {
                        contandoSegundosRestantes = false;
                    }
                }
            }, 1000);
        }
    }

    /**
     * Removes the fragment before passing the view model's arguments unchanged to the host.
     */
    @Override
    public void onAceitar(String textoProblema, boolean isHorarioCobertura, boolean origemApp) {
        getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
        onAceitarCallback.onAceitar(textoProblema, isHorarioCobertura, origemApp);
    }

    @Override
    public void onFinish() {
        onFinishCallback.onFinish();
    }

    @Override
    public void onRejeitar(String textoProblema) {
        getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
        onRejeitarCallback.onRejeitar(textoProblema);
    }

    /**
     * These setters must be called before the fragment's view is created, because onCreateView and
     * the countdown may call the finish callback.
     */
    public void setOnAceitarCallback(OnAceitarCallback onAceitarCallback) {
        this.onAceitarCallback = onAceitarCallback;
    }

    public void setOnRejeitarCallback(OnRejeitarCallback onRejeitarCallback) {
        this.onRejeitarCallback = onRejeitarCallback;

    }

    public void setOnFinishCallback(OnFinishCallback onFinishCallback) {
        this.onFinishCallback = onFinishCallback;
    }

    /**
     * Host-side callbacks that mirror AceiteViewModel's events with the same arguments.
     */
    public interface OnFinishCallback {
        void onFinish();
    }

    public interface OnAceitarCallback {
        void onAceitar(String textoProblema, boolean isHorarioCobertura, boolean origemApp);
    }

    public interface OnRejeitarCallback {
        void onRejeitar(String textoProblema);
    }
}
