/*
 * Holds one ride offer for the acceptance screen, fills the route list from it and forwards the
 * accept, reject and close actions to callbacks set by the host. carregarRota shows nothing
 * without an offer. The actions read the offer and their callback with no null check, so
 * updateData and the matching setter must run before a button is clicked.
 */
package br.com.sylevan.taxi.drivermachine.taxista.ui.aceite;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.sylevan.taxi.drivermachine.obj.CorridaObj;
import br.com.sylevan.taxi.drivermachine.obj.enumerator.TipoCorridaEnum;

import java.io.Serializable;

public class AceiteViewModel extends ViewModel {

    private CorridaObj corrida;
    private OnAceitarCallback onAceitarCallback;
    private OnRejeitarCallback onRejeitarCallback;
    private OnFinishCallback onFinishCallback;

    public void updateData(Context context, Serializable extra, TipoCorridaEnum tipoCorrida, boolean rejeitarIgnoradas) {
        // The extra is cast, so anything other than a CorridaObj throws ClassCastException, while
        // null leaves no offer.
        corrida = (CorridaObj) extra;
    }

    public void carregarRota(Context context, RecyclerView rvRota) {
        // With no offer the list gets no adapter and stays empty.
        if (corrida == null) {
            return;
        }
        rvRota.setLayoutManager(new LinearLayoutManager(context));
        rvRota.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // ViewHolder is abstract, hence the empty anonymous subclass; each row is the
                // platform's one-line list item, a TextView.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false)) {
                };
            }

            // Row text is the address at that position: an offer with "Rua A" and "Rua B" gives
            // those two rows in that order.
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(corrida.getEnderecos().get(position));
            }

            @Override
            public int getItemCount() {
                return corrida.getEnderecos().size();
            }
        });
    }

    public void aceitar() {
        // Hands the offer's problem text and both flags to the host unchanged.
        onAceitarCallback.onAceitar(corrida.getTexto_problema(), corrida.isHorario_cobertura(), corrida.isOrigem_app());
    }

    public void rejeitar() {
        onRejeitarCallback.onRejeitar(corrida.getTexto_problema());
    }

    public void fechar() {
        onFinishCallback.onFinish();
    }

    public void setOnAceitarCallback(OnAceitarCallback onAceitarCallback) {
        this.onAceitarCallback = onAceitarCallback;
    }

    public void setOnRejeitarCallback(OnRejeitarCallback onRejeitarCallback) {
        this.onRejeitarCallback = onRejeitarCallback;
    }

    public void setOnFinishCallback(OnFinishCallback onFinishCallback) {
        this.onFinishCallback = onFinishCallback;
    }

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
