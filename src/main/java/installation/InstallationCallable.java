package installation;

import com.valdera.comp.BActivity;
import com.valdera.quizyshow.MainActivity;

import java.util.concurrent.Callable;

import app.util.AppHelper;

/**
 * First step of MainActivity's startup chain (kind 3, the only one created), run on the io
 * scheduler before the app info sync: it opens the local database, so the home pages' reads find
 * it open instead of opening it on the main thread. The profile is passed on; the next step does
 * not read it.
 */
public final class InstallationCallable implements Callable<Object> {
    public final MainActivity activity;
    public final int kind;

    public InstallationCallable(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object call() {
        AppHelper.getDatabase();
        return BActivity.userProfile;
    }
}
