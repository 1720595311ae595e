/*
 * Reads the driver's saved waiting time from private SharedPreferences into a new object on each
 * carregar call.
 */
package br.com.sylevan.taxi.drivermachine.obj.shared;

import android.content.Context;
import android.content.SharedPreferences;

// The driver's setup, kept in the SharedPreferences named after this class.
public class ConfiguracaoTaxistaSetupObj {

    private Integer tempo_espera;

    public static ConfiguracaoTaxistaSetupObj carregar(Context ctx) {
        SharedPreferences prefs = ctx.getSharedPreferences("ConfiguracaoTaxistaSetupObj", Context.MODE_PRIVATE);
        ConfiguracaoTaxistaSetupObj config = new ConfiguracaoTaxistaSetupObj();
        // Checking contains first keeps tempo_espera null when it was never saved, so callers can
        // tell "not set" from a stored 0.
        if (prefs.contains("tempo_espera")) {
            config.tempo_espera = prefs.getInt("tempo_espera", 0);
        }
        return config;
    }

    public Integer getTempo_espera() {
        return tempo_espera;
    }
}
