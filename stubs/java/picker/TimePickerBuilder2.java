// Stand-in for the date-time picker dialog library the screens call (not served here): a dialog
// with one wheel per shown column (year, month, day, hour, minute, second) that keeps the choice
// between a lower and an upper bound and hands the chosen time in milliseconds to its confirm
// callback.
package picker;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TimePickerBuilder2 extends Dialog {
    public static final Companion Companion = new Companion();

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Builder options;
    private final Calendar selected = Calendar.getInstance();
    private final Calendar min = Calendar.getInstance();
    private final Calendar max = Calendar.getInstance();
    private final WheelView[] wheels = new WheelView[FIELDS.length];

    public static final class Companion {
        private Companion() {
        }

        public Builder with(Context context) {
            return new Builder(context);
        }
    }

    public static final class Builder {
        private final Context context;
        private String title = "";
        private boolean showTitle = true;
        private int layoutRes;
        private int backgroundRes;
        private boolean cyclic;
        private boolean outsideCancelable = true;
        private boolean cancelable = true;
        private int selectedTextColor = 0xFF000000;
        private int textColor = 0xFF888888;
        private int dividerColor = 0xFFCCCCCC;
        private long minMillis = 0L;
        private long maxMillis = Long.MAX_VALUE;
        private long currentMillis = System.currentTimeMillis();
        private int firstColumn = 0;
        private int lastColumn = FIELDS.length - 1;
        private final String[] labels = {"", "", "", "", "", ""};
        private String confirmText = "OK";
        private Function1<? super Long, Unit> onConfirm;
        private String cancelText = "Cancel";
        private Function0<Unit> onCancel;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setShowTitle(boolean showTitle) {
            this.showTitle = showTitle;
            return this;
        }

        /** A layout (its root a ViewGroup) that frames the picker; the wheels and buttons go inside. */
        public Builder setLayoutRes(int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        public Builder setBackgroundRes(int backgroundRes) {
            this.backgroundRes = backgroundRes;
            return this;
        }

        public Builder setCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public Builder setOutsideCancelable(boolean outsideCancelable) {
            this.outsideCancelable = outsideCancelable;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setSelectedTextColor(int color) {
            this.selectedTextColor = color;
            return this;
        }

        public Builder setTextColor(int color) {
            this.textColor = color;
            return this;
        }

        public Builder setDividerColor(int color) {
            this.dividerColor = color;
            return this;
        }

        public Builder setMaxMillis(long maxMillis) {
            this.maxMillis = maxMillis;
            return this;
        }

        public Builder setCurrentMillis(long currentMillis) {
            this.currentMillis = currentMillis;
            return this;
        }

        /** Shows only the columns first..last (0 year, 1 month, 2 day, 3 hour, 4 minute, 5 second). */
        public Builder setColumnRange(int first, int last) {
            this.firstColumn = Math.max(0, first);
            this.lastColumn = Math.min(FIELDS.length - 1, last);
            return this;
        }

        /** The text after each column's value; a null label is none. */
        public Builder setLabels(String year, String month, String day, String hour, String minute, String second) {
            String[] given = {year, month, day, hour, minute, second};
            for (int i = 0; i < given.length; i++) {
                labels[i] = given[i] == null ? "" : given[i];
            }
            return this;
        }

        public Builder setConfirm(String text, Function1<? super Long, Unit> onConfirm) {
            this.confirmText = text;
            this.onConfirm = onConfirm;
            return this;
        }

        public Builder setCancel(String text, Function0<Unit> onCancel) {
            this.cancelText = text;
            this.onCancel = onCancel;
            return this;
        }

        public TimePickerBuilder2 build() {
            return new TimePickerBuilder2(this);
        }
    }

    private TimePickerBuilder2(Builder options) {
        super(options.context);
        this.options = options;
        min.setTimeInMillis(options.minMillis);
        max.setTimeInMillis(options.maxMillis);
        selected.setTimeInMillis(Math.max(options.minMillis, Math.min(options.maxMillis, options.currentMillis)));
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(options.cancelable);
        setCanceledOnTouchOutside(options.outsideCancelable);
        setContentView(createContent());
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        for (int column = options.firstColumn; column <= options.lastColumn; column++) {
            refreshWheel(column);
        }
    }

    private View createContent() {
        Context context = getContext();
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        ViewGroup root = content;
        if (options.layoutRes != 0) {
            try {
                View frame = LayoutInflater.from(context).inflate(options.layoutRes, null);
                if (frame instanceof ViewGroup) {
                    ((ViewGroup) frame).addView(content);
                    root = (ViewGroup) frame;
                }
            } catch (Resources.NotFoundException ignored) {
                // no such layout: the picker stands on its own
            }
        }
        if (options.backgroundRes != 0) {
            root.setBackgroundResource(options.backgroundRes);
        }
        LinearLayout buttons = new LinearLayout(context);
        buttons.addView(button(options.cancelText, v -> {
            dismiss();
            if (options.onCancel != null) {
                options.onCancel.invoke();
            }
        }), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        if (options.showTitle) {
            TextView title = new TextView(context);
            title.setText(options.title);
            title.setGravity(Gravity.CENTER);
            buttons.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2f));
        }
        buttons.addView(button(options.confirmText, v -> {
            dismiss();
            if (options.onConfirm != null) {
                options.onConfirm.invoke(selected.getTimeInMillis());
            }
        }), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        content.addView(buttons, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout row = new LinearLayout(context);
        for (int column = options.firstColumn; column <= options.lastColumn; column++) {
            final int shown = column;
            WheelView wheel = new WheelView(context);
            wheel.setCyclic(options.cyclic);
            wheel.setLabel(options.labels[column]);
            wheel.setTextColorCenter(options.selectedTextColor);
            wheel.setTextColorOut(options.textColor);
            wheel.setDividerColor(options.dividerColor);
            wheel.setOnItemSelectedListener(index -> onWheelSelected(shown, index));
            wheels[column] = wheel;
            row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        content.addView(row, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    private Button button(String text, View.OnClickListener listener) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(listener);
        return button;
    }

    /** Lowest and highest value the column may take, given the columns before it. */
    private int[] range(int column) {
        boolean atMin = true;
        boolean atMax = true;
        for (int i = 0; i < column; i++) {
            atMin &= selected.get(FIELDS[i]) == min.get(FIELDS[i]);
            atMax &= selected.get(FIELDS[i]) == max.get(FIELDS[i]);
        }
        int field = FIELDS[column];
        int low = atMin ? min.get(field) : selected.getActualMinimum(field);
        int high = atMax ? max.get(field) : selected.getActualMaximum(field);
        return new int[]{low, high};
    }

    private void refreshWheel(int column) {
        int[] range = range(column);
        List<String> items = new ArrayList<>();
        for (int value = range[0]; value <= range[1]; value++) {
            // months count from 0 in Calendar, from 1 for the user
            items.add(String.valueOf(FIELDS[column] == Calendar.MONTH ? value + 1 : value));
        }
        wheels[column].setItems(items);
        wheels[column].setCurrentItem(selected.get(FIELDS[column]) - range[0]);
    }

    private void onWheelSelected(int column, int index) {
        int value = range(column)[0] + index;
        int day = selected.get(Calendar.DAY_OF_MONTH);
        // set the day to 1 first, so that a new month shorter than the day does not roll over
        selected.set(Calendar.DAY_OF_MONTH, 1);
        selected.set(FIELDS[column], value);
        if (FIELDS[column] != Calendar.DAY_OF_MONTH) {
            selected.set(Calendar.DAY_OF_MONTH, Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        if (selected.before(min)) {
            selected.setTimeInMillis(min.getTimeInMillis());
        } else if (selected.after(max)) {
            selected.setTimeInMillis(max.getTimeInMillis());
        }
        for (int later = column + 1; later <= options.lastColumn; later++) {
            refreshWheel(later);
        }
    }
}
