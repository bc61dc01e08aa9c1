package com.beldetia.radio.mobile.app.mqfmbandung.start;

import com.beldetia.radio.mobile.app.mqfmbandung.standin.ApiStandIn;

import org.junit.After;
import org.junit.Before;

import java.io.IOException;

/** A test against the API stand-in: started before each test (the app pointed at it), stopped after. */
public abstract class WithStandIn {
    protected ApiStandIn standIn;

    @Before
    public void startServer() throws IOException {
        standIn = ApiStandIn.start();
    }

    @After
    public void stopServer() {
        standIn.stop();
    }
}
