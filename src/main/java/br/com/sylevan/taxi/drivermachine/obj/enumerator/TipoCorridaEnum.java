package br.com.sylevan.taxi.drivermachine.obj.enumerator;

// The id is the position: 0 is the plain ride.
public enum TipoCorridaEnum {
    NORMAL, AGENDADA;

    public static TipoCorridaEnum getEnumFromID(int id) {
        return id >= 0 && id < values().length ? values()[id] : null;
    }
}
