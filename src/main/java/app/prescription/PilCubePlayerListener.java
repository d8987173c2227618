package app.prescription;

import com.garrenia.ui.eprescription.PILCubeInfoActivity;

import e.i.a.b.e0;
import e.i.a.b.w;
import e.i.a.b.y;

/**
 * Implements every player callback as a no-op. The activity passed to the constructor is not kept.
 */
public class PilCubePlayerListener implements y.b_2 {


public PilCubePlayerListener(PILCubeInfoActivity pilCubeInfoActivity) {

    }

@Override
public void B(boolean flag) {

    }

@Override
public void C(w parameters) {

    }

@Override
public void b(boolean flag, int i) {

    }

@Override
public void c(boolean flag) {

    }

@Override
public void d(int i) {

    }

@Override
public void j(e0 timeline, Object o, int i) {

    }

@Override
public void k(int i) {

    }

@Override
public void l(e.i.a.b.h_2 error) {

    }

@Override
public void n() {

    }

@Override
public void y(e.i.a.b.m0.w trackGroups, e.i.a.b.o0.g_2 trackSelections) {

    }
}
