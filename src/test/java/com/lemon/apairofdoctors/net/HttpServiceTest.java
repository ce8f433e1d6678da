package com.lemon.apairofdoctors.net;

import static org.junit.Assert.assertEquals;

import backend.BackendServer;

import host.AppTest;

import org.junit.Test;

/** Requests reach the backend with the app's headers, and its answers reach the screens. */
public class HttpServiceTest extends AppTest {

    @Test
    public void requestsCarryTheTokenAndTheApiVersion() {
        loggedIn("u1", 1);
        launchToMain();

        BackendServer.Request wallet = app.request("GET", "/api/wallet");

        assertEquals("token-u1", wallet.header("Authorization"));
        assertEquals("3", wallet.header("version"));
    }
}
