/*
 * Lets the user pick a day, no later than today, from a month calendar and returns it to the
 * caller. initViews builds a CaldroidFragment on the current month with its own arrows and swiping
 * turned off, caps it at today and adds it to the cal container, leaving paging to the toolbar
 * arrows, which call nextMonth and prevMonth. The listener updates the month label when the month
 * changes. On a date tap it sets result code 101 with the date as a yyyy-MM-dd time extra and
 * leaves the screen.
 */
package com.zennetro.zwdpc.ui.goods;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidListener;
import com.zennetro.zwdpc.FrameWork.DMActivity;
import com.zennetro.zwdpc.R;
import com.zennetro.zwdpc.util.Util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SelectDataActivity extends DMActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.minus)
    ImageView minus;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.add)
    ImageView add;

    Context context;
    private CaldroidFragment caldroidFragment;
    private FragmentTransaction transaction;
    /**
     * Set once in initViews to the opening moment; onClick compares against it to find the current
     * month.
     */
    private Calendar calendar;

    /**
     * Created with the activity but only used after initViews has set context and bound the time
     * label.
     */
    final CaldroidListener listener = new CaldroidListener() {

        @Override
        public void onSelectDate(java.util.Date date, View view) {
            Intent intent = new Intent();
            // Uses the same yyyy-MM-dd pattern OperationActivity stores, so its equality check
            // compares strings of one format.
            intent.putExtra("time", new SimpleDateFormat("yyyy-MM-dd").format(date));
            ((SelectDataActivity) context).setResult(101, intent);
            // setResult has to come before leaving, or the caller does not receive the picked
            // date.
            Util.backActivity();
        }

        @Override
        public void onChangeMonth(int month, int year) {
            // month uses the same 1-based numbering as the month argument passed in initViews.
            time.setText(year + "年" + month + "月");
        }

        @Override
        public void onLongClickDate(java.util.Date date, View view) {
        }

        @Override
        public void onCaldroidViewCreated() {

        }

    };

    @Override
    public void initViews() {
        context = this;
        setContentView(R.layout.activity_select_data);
        ButterKnife.bind(this);
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.backActivity();
            }
        });
        caldroidFragment = new CaldroidFragment();
        Bundle args = new Bundle();
        calendar = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so adding 1 gives the 1-based month the fragment arguments
        // use; e.g. MONTH 0 is sent as 1.
        args.putInt("month", calendar.get(Calendar.MONTH) + 1);
        args.putInt("year", calendar.get(Calendar.YEAR));
        // With the fragment's own arrows and swipe turned off, paging only happens through
        // onClick, where the add arrow stops at the current month.
        args.putBoolean("showNavigationArrows", false);
        args.putBoolean("enableClickOnDisabledDates", false);
        args.putBoolean("sixWeeksInCalendar", false);
        args.putBoolean("squareTextViewCell", false);
        args.putBoolean("enableSwipe", false);
        args.putInt("themeResource", R.style.CaldroidAnju);

        caldroidFragment.setArguments(args);
        caldroidFragment.setCaldroidListener(listener);
        // Days after today are disabled, and with enableClickOnDisabledDates false they cannot be
        // selected.
        caldroidFragment.setMaxDate(new Date());
        ColorDrawable white = new ColorDrawable(getResources().getColor(R.color.caldroid_white));
        // Gives today a distinct background and text colour.
        caldroidFragment.setBackgroundDrawableForDate(white, new Date());
        caldroidFragment.setTextColorForDate(R.color.primary_yellow, new Date());
        // Applies the date colours set above.
        caldroidFragment.refreshView();

        // The transaction is committed last, once the arguments and listener are in place, so the
        // fragment starts with them.
        transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.cal, caldroidFragment);
        transaction.commit();
    }

    @OnClick({R.id.add, R.id.minus})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add:
                // do not page past the current month
                if (caldroidFragment.getYear() < calendar.get(Calendar.YEAR) || caldroidFragment.getMonth() < (calendar.get(Calendar.MONTH) + 1))
                    caldroidFragment.nextMonth();
                break;
            case R.id.minus:
                // Going back has no lower limit.
                caldroidFragment.prevMonth();
        }
    }
}
