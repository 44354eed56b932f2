package com.pelvovo.elpenitente;

/**
 * Holds the app-specific permission names as constants so code can refer to them without typing
 * the strings.
 */
public final class Manifest {
    public static final class permission {
        /**
		 * 
		 * Permiso necesario para que los servicios de Google Play puedan recibir notificaciones push
		 */
        public static final String C2D_MESSAGE="com.pelvovo.elpenitente.permission.C2D_MESSAGE";
        /**
		 * 
		 * Necesario para que pueda cargar los mapas de Google Maps
		 */
        public static final String MAPS_RECEIVE="com.pelvovo.elpenitente.permission.MAPS_RECEIVE";
    }
}
