/*
 * onCreate builds the layout through initializeLayout, then finds the recycler in photo_index_main
 * and gives it a three-column grid and an adapter over getActivityClasses. The adapter turns each
 * relative class name into a ComponentName in this package, labels the cell from the manifest and
 * stores the component on the holder. The holder's click listener hands an explicit intent for
 * that component to Navigator.
 */
package com.mivorio.dev623845.app705325;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Screen that shows the classes of getActivityClasses as a grid of cells, each labelled as its
 * activity is in the manifest; a tap opens that activity.
 */
public abstract class MivorioRecyclerActivity extends MivorioActivity {

    protected DetachingRecyclerView recycler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before findViewById, because R.id.recycler only exists once
        // setupContentView has set photo_index_main.
        initializeLayout();

        recycler = findViewById(R.id.recycler);
        // 3 is the requested column count; DashboardTest expects the manager to raise it once the
        // recycler is wider than the screen.
        recycler.setLayoutManager(new ColumnGridLayoutManager(this, 3));
        recycler.setAdapter(new SectionAdapter(getActivityClasses()));
    }

    @Override
    protected void setupContentView() {
        setContentView(R.layout.photo_index_main);
    }

    /**
     * Dashboard classes, relative to the app package.
     */
    protected String[] getDashboardClassNames() {
        return getResources().getStringArray(R.array.dashboard_classes);
    }

    private final class SectionAdapter extends RecyclerView.Adapter<SectionHolder> {

        private final String[] classNames;

        SectionAdapter(String[] classNames) {
            this.classNames = classNames;
        }

        @Override
        public SectionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // simple_list_item_1 has a TextView as its root, which is why the cast holds.
            View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
            return new SectionHolder((TextView) view);
        }

        @Override
        public void onBindViewHolder(SectionHolder holder, int position) {
            // Class names are relative to the package, so the name "Gallery114325" becomes the
            // package name followed by ".Gallery114325".
            ComponentName component = new ComponentName(getPackageName(), getPackageName() + "." + classNames[position]);
            // The component is stored at bind time, so a recycled holder opens the row it shows
            // now, not the one it was created for.
            holder.component = component;
            try {
                PackageManager pm = getPackageManager();
                holder.label.setText(pm.getActivityInfo(component, 0).loadLabel(pm));
            } catch (PackageManager.NameNotFoundException e) {
                holder.label.setText(classNames[position]);
            }
        }

        @Override
        public int getItemCount() {
            return classNames.length;
        }
    }

    private final class SectionHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        final TextView label;
        ComponentName component;

        SectionHolder(TextView label) {
            super(label);
            this.label = label;
            // The whole cell is the click target, and the holder itself is the listener, so no new
            // listener is made on each bind.
            label.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Navigator.open(MivorioRecyclerActivity.this, new Intent().setComponent(component));
        }
    }
}
