package com.pelvovo.elpenitente;

/**
 * What the store and the "team" preference make of the user at start (SplashScreen).
 */
public enum UserStatus {
    FREE, PREMIUM, TEAM
}
