package com.zennetro.zwdpc.uibase.mrecycleview;

import android.support.v7.widget.RecyclerView;

/**
 * Base of the app's RecyclerView adapters, with holders of any ViewHolder type.
 */
public abstract class MRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
}
