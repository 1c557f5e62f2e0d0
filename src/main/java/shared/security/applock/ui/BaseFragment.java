/*
 * Fragment template. onCreateView asks the subclass for its binding and returns the root;
 * onViewCreated then runs initViews and initListeners and sets the host's title.
 * compositeDisposable collects subscriptions tied to the view and is cleared in onDestroyView.
 */
package shared.security.applock.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

/**
 * Base of the lock screens' fragments: binds the view, then runs initViews and initListeners and
 * shows getTitleRes() in the host's title view.
 */
public abstract class BaseFragment extends Fragment {
    public ViewBinding binding;
    public CompositeDisposable compositeDisposable = new CompositeDisposable();

    public abstract ViewBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup);

    public abstract void initViews();

    public abstract void initListeners();

    public abstract int getTitleRes();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns on options-menu callbacks for every subclass.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = createBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        initListeners();
        // The host must be a BaseActivity, because getBaseActivity casts it and any other host
        // throws ClassCastException.
        TextView titleView = getBaseActivity().getTitleView();
        if (titleView != null) {
            titleView.setText(getTitleRes());
        }
    }

    @Override
    public void onDestroyView() {
        // Uses clear rather than dispose, so the same container accepts new subscriptions when the
        // view is created again.
        compositeDisposable.clear();
        super.onDestroyView();
    }

    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    public void showMessage(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
