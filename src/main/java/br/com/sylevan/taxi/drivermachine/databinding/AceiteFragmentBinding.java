/*
 * Binds the acceptance screen's layout by finding its route list and its accept, reject and close
 * buttons by id, then routes each button's click to the matching AceiteViewModel method. The
 * buttons do nothing until setViewmodel is called.
 */
package br.com.sylevan.taxi.drivermachine.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.sylevan.taxi.drivermachine.R;
import br.com.sylevan.taxi.drivermachine.taxista.ui.aceite.AceiteViewModel;

// Written by hand in place of the data binding compiler's output.
public class AceiteFragmentBinding extends ViewDataBinding {

    public final RecyclerView rvRota;
    public final Button btnAceitar;
    public final Button btnRejeitar;
    public final Button btnFechar;

    private AceiteFragmentBinding(View root) {
        super(root);
        rvRota = root.findViewById(R.id.rv_rota);
        btnAceitar = root.findViewById(R.id.btn_aceitar);
        btnRejeitar = root.findViewById(R.id.btn_rejeitar);
        btnFechar = root.findViewById(R.id.btn_fechar);
    }

    public static AceiteFragmentBinding bind(View view) {
        return new AceiteFragmentBinding(view);
    }

    /**
     * Each call replaces all three listeners, so clicks go to the view model passed last.
     */
    public void setViewmodel(final AceiteViewModel viewmodel) {
        btnAceitar.setOnClickListener(v -> viewmodel.aceitar());
        btnRejeitar.setOnClickListener(v -> viewmodel.rejeitar());
        btnFechar.setOnClickListener(v -> viewmodel.fechar());
    }
}
