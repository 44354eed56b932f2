/*
 * Holds three backend endpoint URLs as public static strings; they are not final, so any code can
 * reassign them at run time.
 */
package com.pelvovo.elpenitente.model;

public class AppConfig {
    public static String URL_BOTON = "https://app-backend.example/post/android_update.php";
    public static String URL_NOTIFICACIONES = "https://app-backend.example/post/android_consulta.php";
    public static String URL_TEST = "https://app-backend.example/post/pruebas.php";
}
