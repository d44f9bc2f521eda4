/*
 * Stand-in for an R8-merged lambda class that the build relocated into the AppLovin SDK's package
 * (com.applovin.impl.M_2). The app uses it only as new M_2(2), the executor handed to
 * ProfileInstaller.writeProfile, where AndroidX passes Runnable::run; so it runs each task at once on
 * the calling thread. The other kinds of the merged class are not used. Not the real SDK.
 */
package com.applovin.impl;

import java.util.concurrent.Executor;

public final class M_2 implements Executor {
    public final int kind;

    public M_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
