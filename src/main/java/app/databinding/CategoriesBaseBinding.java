/*
 * Holds typed references to a categories layout's movies and series text views, its root
 * ConstraintLayout and its RecyclerView, so callers reach them without view lookups. The
 * constructor forwards the component, root and field count to ViewDataBinding and stores the rest.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CategoriesBaseBinding extends ViewDataBinding {

	@NonNull
	public final TextView movies;
	@NonNull
	public final ConstraintLayout rootLayout;
	@NonNull
	public final RecyclerView rvCategories;
	@NonNull
	public final TextView series;

	/**
	 * localFieldCount sizes ViewDataBinding's table of observed fields; CategoriesBinding passes
	 * 0.
	 */
	public CategoriesBaseBinding(Object bindingComponent, View root, int localFieldCount, TextView movies, ConstraintLayout rootLayout,
						  RecyclerView rvCategories, TextView series) {
		super(bindingComponent, root, localFieldCount);
		this.movies = movies;
		this.rootLayout = rootLayout;
		this.rvCategories = rvCategories;
		this.series = series;
	}
}
