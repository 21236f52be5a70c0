/*
 * A holder type that only passes its item view to the MyProgressRecyclerView constructor.
 */
package com.example.zhixueproject.custom;

import android.view.View;

import androidx.annotation.NonNull;

public class RecyclerViewHolderBase extends MyProgressRecyclerView {

    public RecyclerViewHolderBase(@NonNull View itemView) {
        super(itemView);
    }
}
