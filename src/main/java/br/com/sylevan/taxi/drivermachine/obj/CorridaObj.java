/*
 * Carries a ride offer between screens as a Serializable Intent extra. Its fields are set once in
 * the constructor and only read after that.
 */
package br.com.sylevan.taxi.drivermachine.obj;

import java.io.Serializable;
import java.util.List;

public class CorridaObj implements Serializable {

    private List<String> enderecos;
    private String texto_problema;
    private boolean horario_cobertura;
    private boolean origem_app;

    public CorridaObj(List<String> enderecos, String texto_problema, boolean horario_cobertura, boolean origem_app) {
        // The list is kept as given, not copied, and it must itself be serializable for the extra
        // to be written.
        this.enderecos = enderecos;
        this.texto_problema = texto_problema;
        this.horario_cobertura = horario_cobertura;
        this.origem_app = origem_app;
    }

    public List<String> getEnderecos() {
        return enderecos;
    }

    public String getTexto_problema() {
        return texto_problema;
    }

    public boolean isHorario_cobertura() {
        return horario_cobertura;
    }

    public boolean isOrigem_app() {
        return origem_app;
    }
}
