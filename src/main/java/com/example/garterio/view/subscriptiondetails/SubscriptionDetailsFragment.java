/*
 * Shows a subscription's start date as day/month/year and returns to the previous screen when the
 * back button is tapped. onCreateView builds the binding by hand, and onViewCreated reads the date
 * from the arguments and fills the views through it, so onCreateView must run first.
 */
package com.example.garterio.view.subscriptiondetails;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.example.garterio.view.BaseFragment;
import com.garterio.hammel.databinding.FragmentSubscriptionDetailsBinding;

import gyoom.hammel.R;

import java.text.SimpleDateFormat;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class SubscriptionDetailsFragment extends BaseFragment {

    public FragmentSubscriptionDetailsBinding _binding;
    /**
     * Epoch milliseconds shown when the fragment has no arguments; arguments without a start_date
     * key replace it with 0 instead.
     */
    public long startDate = 1625875200000L;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View root = inflater.inflate(R.layout.fragment_subscription_details, container, false);
        // i tracks the ID of the view being looked up, so when a lookup returns null the exception
        // names exactly that view.
        int i = R.id.backButton;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(root, R.id.backButton);
        if (imageView != null) {
            i = R.id.subscriptionStartDate;
            TextView textView = (TextView) ViewBindings.findChildViewById(root, R.id.subscriptionStartDate);
            if (textView != null) {
                i = R.id.topBar;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(root, R.id.topBar);
                if (linearLayout != null) {
                    // The root is cast to LinearLayout, so the layout's root element must be one.
                    _binding = new FragmentSubscriptionDetailsBinding((LinearLayout) root, imageView, textView, linearLayout);
                    Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                    return root;
                }
            }
        }
        String missingId = root.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        // Получение переданного значения из аргументов
        if (getArguments() != null) {
            startDate = getArguments().getLong("start_date", 0L);
        }

        // Установка даты в формате DD/MM/YYYY
        FragmentSubscriptionDetailsBinding binding = _binding;
        // Fails fast if onCreateView has not built the binding.
        Intrinsics.checkNotNull(binding);
        // startDate is taken as epoch milliseconds and formatted in the device's default time
        // zone.
        binding.subscriptionStartDate.setText(new SimpleDateFormat(
                "dd/MM/yyyy", Locale.getDefault()).format(startDate));

        binding.topBar.setOnClickListener(clickedView -> {});
        // Back goes through the activity's back dispatcher, so registered back callbacks run
        // before default navigation.
        binding.backButton.setOnClickListener(clickedView -> requireActivity()
                .getOnBackPressedDispatcher().onBackPressed());
    }
}
