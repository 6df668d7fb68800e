/*
 * Shows a week-strip calendar above a list of the diary entries for the selected day, and opens an
 * entry's detail screen when it is tapped. initData loads every stored Diary and keeps those whose
 * getContent() equals today's formatted date. It then builds the calendar adapter and month pager
 * and marks each date that has entries. Selecting a day reloads all diaries and refills the shown
 * list in place. A LockSwitch event with getEnabled() true reloads by the static
 * AdApplication.mSelectDate and rebuilds the marks. The fragment stays registered on EventBus from
 * view creation until onDestroy.
 */
package com.sytatec.diary.ui.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.components.SimpleImmersionOwner;
import com.gyf.immersionbar.components.SimpleImmersionProxy;
import com.ldf.calendar.Utils;
import com.ldf.calendar.component.CalendarAttr;
import com.ldf.calendar.component.CalendarViewAdapter;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.Calendar;
import com.ldf.calendar.view.MonthPager;
import com.sytatec.diary.R;
import com.sytatec.diary.entity.Diary;
import com.sytatec.diary.entity.LockSwitch;
import com.sytatec.diary.adapter.RLVDiaryAdapter;
import com.sytatec.diary.app.AdApplication;
import com.sytatec.diary.databinding.HomeFragmentBinding;
import com.sytatec.diary.manager.FocusModelManager;
import com.sytatec.diary.ui.activity.DiaryDetailActivity2;
import com.sytatec.diary.ui.activity.MainActivity;
import com.sytatec.diary.util.DateFormatUtils;
import com.sytatec.diary.view.CustomDayView1;
import com.sytatec.diary.viewmodel.HomeViewModel;
import com.zalrotia.adcommon.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * The immersion proxy field receives each lifecycle callback forwarded below. The calendar fields
 * are filled in initData, which also creates the adapter whose listener drives day selections.
 */
public class HomeFragment extends BaseFragment<HomeFragmentBinding, HomeViewModel> implements SimpleImmersionOwner {
    private MonthPager monthPager;
    private CalendarViewAdapter calendarAdapter;
    private OnSelectDateListener dayListener;
    /**
     * Starts at the pager's current-day page, the same index setupMonthPager opens on, and is
     * overwritten on every page selection.
     */
    private int currentPosition = MonthPager.CURRENT_DAY_INDEX;
    /**
     * Refreshed from calendarAdapter.getPagers() on each page selection and then indexed modulo
     * its size.
     */
    private ArrayList<Calendar> calendars = new ArrayList<>();
    /**
     * The date whose year and month the header shows. It is replaced by updateTitle on a day
     * selection and by the seed date of each newly selected page.
     */
    private CalendarDate currentDate;
    private List<Diary> diaries = new ArrayList<>();
    private List<Diary> selectedDayDiaries = new ArrayList<>();
    private RLVDiaryAdapter diaryAdapter;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Paired with unregister in onDestroy. EventBus throws if the same subscriber registers
        // twice, and this runs again for each new view, so it registers only once per instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return R.layout.fragment_home;
    }

    @Override
    public int initVariableId() {
        return 4;
    }

    private SimpleImmersionProxy immersionProxy = new SimpleImmersionProxy(this);

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void initData() {
        super.initData();
        // Seeds the shared selected date with today, so upData, which filters by mSelectDate, has
        // a day before the user picks one. Later selections store calendarDate.toString() here, so
        // a match needs that text to equal Diary.getContent() exactly.
        AdApplication.mSelectDate = DateFormatUtils.formatDate(new Date(System.currentTimeMillis()));
        monthPager = binding.monthPager;
        currentDate = new CalendarDate();
        binding.yearText.setText(currentDate.getYear() + "年");
        binding.monthText.setText(currentDate.getMonth() + "月");
        // The cast requires the host activity to be MainActivity, which supplies the lunar date
        // text.
        MainActivity activity = (MainActivity) getActivity();
        binding.lunarText.setText(activity.getYinLi());
        //自定义一个月历行数太多时的高度
        binding.monthPager.setViewHeight(Utils.dpi2px(getActivity(), 270));
        // diaries keeps every stored entry because markCalendarDates marks from it;
        // selectedDayDiaries is the filtered subset the list shows.
        diaries = FocusModelManager.getInstance(getActivity()).loadAll();
        // An exact string match on getContent() against today's formatted date, so an entry from
        // another day, or with text in another form, is left out.
        for (int i = 0; i < diaries.size(); i++) {
            if (diaries.get(i).getContent().equals(DateFormatUtils.formatDate(new Date(System.currentTimeMillis())))) {
                selectedDayDiaries.add(diaries.get(i));
            }
        }
        binding.diaryRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // selectedDayDiaries is only cleared and refilled, never reassigned, so the list object
        // passed here stays the one being updated.
        diaryAdapter = new RLVDiaryAdapter(getActivity(), selectedDayDiaries);
        binding.diaryRecyclerView.setAdapter(diaryAdapter);
        diaryAdapter.setOnDiaryClickListener(new RLVDiaryAdapter.OnDiaryClickListener() {
            @Override
            public void onDiaryClick(int position) {
                // position indexes selectedDayDiaries, so it must match what the adapter
                // currently shows. The chosen diary goes out through AdApplication.mFocusModel,
                // and its getDate() goes out as the "timer" extra.
                AdApplication.mFocusModel = selectedDayDiaries.get(position);
                String timer = selectedDayDiaries.get(position).getDate();
                Intent intent = new Intent(getActivity(), DiaryDetailActivity2.class);
                intent.putExtra("timer", timer);
                startActivity(intent);
            }
        });
        dayListener = new OnSelectDateListener() {
            @Override
            public void onSelectDate(CalendarDate calendarDate) {
                updateTitle(calendarDate);//更新界面年月
                AdApplication.mSelectDate = calendarDate.toString();
                Log.e("aaa",calendarDate.toString());
                // The old diaries list is emptied and then replaced by a fresh load, while
                // selectedDayDiaries is refilled in place. Marks are not rebuilt on selection, only
                // in initData and upData.
                diaries.clear();
                selectedDayDiaries.clear();
                diaries = FocusModelManager.getInstance(getActivity()).loadAll();
                for (int i = 0; i < diaries.size(); i++) {
                    if (diaries.get(i).getContent().equals(calendarDate.toString())) {
                        selectedDayDiaries.add(diaries.get(i));
                    }
                }
                Log.e("aaa","list0.size()..."+selectedDayDiaries.size());
                diaryAdapter.setDiaries(selectedDayDiaries);
            }

            @Override
            public void onSelectOtherMonth(int direction) {
                // A tap on a day belonging to a neighbouring month is passed to the pager with the
                // same direction value.
                monthPager.selectOtherMonth(direction);
            }
        };
        CustomDayView1 customDayView1 = new CustomDayView1(getActivity(), R.layout.custom_day1);
        // The adapter starts in week mode with weeks beginning on Sunday, draws each day with
        // customDayView1 and reports taps to dayListener.
        calendarAdapter = new CalendarViewAdapter(
                getActivity(),
                dayListener,
                CalendarAttr.CalendarType.WEEK,
                CalendarAttr.WeekArrayType.Sunday,
                customDayView1);
        // Whenever the calendar switches mode, the diary list scrolls back to its first item.
        calendarAdapter.setOnCalendarTypeChangedListener(new CalendarViewAdapter.OnCalendarTypeChanged() {
            @Override
            public void onCalendarTypeChanged(CalendarAttr.CalendarType weekMode) {
                binding.diaryRecyclerView.scrollToPosition(0);
            }
        });

        // Marks are handed to the adapter before setupMonthPager attaches that adapter to the
        // pager.
        markCalendarDates();
        setupMonthPager();
    }

    /**
     * Builds a map with one key per distinct getContent() value in diaries, each mapped to "0",
     * and replaces the adapter's marks with it. For example, three diaries dated the 3rd, the 3rd
     * and the 9th give two keys.
     */
    private void markCalendarDates() {
        //绘制日期下的点
        HashMap<String, String> markData = new HashMap<>();
        for (int i = 0; i < diaries.size(); i++) {
            String date = diaries.get(i).getContent();
            if (!markData.containsKey(date)) {
                markData.put(date, "0");
            }
        }
        calendarAdapter.setMarkData(markData);
    }

    /**
     * Stores the selected date as currentDate and rewrites the year and month labels from it.
     */
    private void updateTitle(CalendarDate currentDate) {
        this.currentDate = currentDate;
        binding.yearText.setText(this.currentDate.getYear() + "年");
        binding.monthText.setText(this.currentDate.getMonth() + "月");
    }

    private void setupMonthPager() {
        monthPager.setAdapter(calendarAdapter);
        monthPager.setCurrentItem(MonthPager.CURRENT_DAY_INDEX);
        monthPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // Fades pages by their distance from the centre: position 0 gives alpha 1, ±0.5
                // gives about 0.71, and ±1 gives 0.
                page.setAlpha((float) Math.sqrt(1 - Math.abs(position)));
            }
        });
        monthPager.addOnPageChangeListener(new MonthPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.e("aaa","position..."+position);
                currentPosition = position;
                calendars = calendarAdapter.getPagers();
                // The page index wraps onto the pager list, so with 3 pagers position 1000 maps to
                // index 1. A null slot leaves the header unchanged, although currentPosition and
                // calendars are already updated by then.
                if (calendars.get(position % calendars.size()) == null) {
                    return;
                }
                // The seed date of the shown page becomes currentDate, so swiping changes the
                // header without any day being selected.
                CalendarDate seedDate = calendars.get(position % calendars.size()).getSeedDate();
                currentDate = seedDate;//每次滑动更新currentDate
                binding.yearText.setText(currentDate.getYear() + "年");
                binding.monthText.setText(currentDate.getMonth() + "月");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Subscribe
    public void upData(LockSwitch event) {
        // Only an enabled LockSwitch triggers a reload; null or disabled events are ignored.
        // Unlike a day selection, this path also rebuilds the calendar marks from the freshly
        // loaded diaries.
        if (event != null && event.getEnabled()) {
            diaries.clear();
            selectedDayDiaries.clear();
            diaries = FocusModelManager.getInstance(getActivity()).loadAll();
            for (int i = 0; i < diaries.size(); i++) {
                // Filters by the last value written to AdApplication.mSelectDate, which this
                // fragment sets in initData and in onSelectDate.
                if (diaries.get(i).getContent().equals(AdApplication.mSelectDate)) {
                    selectedDayDiaries.add(diaries.get(i));
                }
            }
            diaryAdapter.setDiaries(selectedDayDiaries);
            markCalendarDates();
        }
    }

    @Override
    public void onLoginResult(boolean isSuccess) {
        super.onLoginResult(isSuccess);
    }

    @Override
    public void initParam() {

    }

    @Override
    public void initViewObservable() {

    }

    /**
     * Visibility, activity creation, hidden state, configuration and destroy are each forwarded to
     * immersionProxy, which uses them together with immersionBarEnabled to decide when to call
     * initImmersionBar.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        immersionProxy.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Fixed ad flags for this screen: banner and native return false, and interstitial returns
     * true.
     */
    @Override
    public boolean isShowBannerAd() {
        return false;
    }

    @Override
    public boolean isShowNativeAd() {
        return false;
    }

    @Override
    public boolean isShowInterstitialAd() {
        return true;
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        immersionProxy.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        immersionProxy.onHiddenChanged(hidden);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        immersionProxy.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        immersionProxy.onDestroy();
        // Ends the EventBus registration made in initContentView, after the proxy is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
