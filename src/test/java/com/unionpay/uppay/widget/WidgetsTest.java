/*
 * Robolectric tests that build UnionPay's payment widgets inside a started PayActivity and check
 * their view trees, drawing calls, clicks, popup and pixel sizes. Views are reached by walking
 * child indices, so each test depends on the exact nesting a widget builds. Step indicator cases
 * set the payState flags before building the indicator and then count its step backgrounds. The
 * Dimens test clears a private flag by reflection, because starting the activity has already run
 * Dimens.init.
 */
package com.unionpay.uppay.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.unionpay.uppay.PayActivity;
import com.unionpay.uppay.auxutil.CellInfo;
import com.unionpay.uppay.auxutil.CellType;
import com.unionpay.uppay.model.AppState;
import com.unionpay.uppay.model.Dimens;
import com.unionpay.uppay.util.AppStateHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
	/**
	 * JUnit creates a new test instance for each test method, so each test gets its own activity
	 * that has been through create, start and resume.
	 */
	private final PayActivity activity = Robolectric.buildActivity(PayActivity.class).setup().get();
	/**
	 * The tests change payState flags and compare widget backgrounds by identity with drawables
	 * taken from this state.
	 */
	private final AppState state = AppStateHelper.getAppState(activity);

	private TextView text(String value) {
		TextView view = new TextView(activity);
		view.setText(value);
		return view;
	}

	@Test
	public void detailTableBuildsARowPerCellAndDrawsBorderAndSeparators() {
		Button change = new Button(activity);
		// There are three cells: a type 0 cell with one text, a button cell holding a text and the
		// button, and a type 1 cell with three texts.
		List<CellInfo> cells = Arrays.asList(new CellInfo(0, 40, text("订单详情")),
				new CellInfo(CellType.ECellContainBtn.value, 40, text("6225 **** 5678"), change),
				new CellInfo(1, 40, text("金额"), text("123.45"), text("元")));
		DetailTable table = new DetailTable(activity, cells);
		assertEquals(3, table.getChildCount());
		// Each row's first child is the container that wraps the cell's views.
		assertEquals("订单详情", ((TextView) ((ViewGroup) ((TableRow) table.getChildAt(0)).getChildAt(0)).getChildAt(0)).getText());
		RelativeLayout withButton = (RelativeLayout) ((TableRow) table.getChildAt(1)).getChildAt(0);
		assertSame(change, withButton.getChildAt(0));
		assertEquals(3, ((ViewGroup) ((TableRow) table.getChildAt(2)).getChildAt(0)).getChildCount());

		final int[] drawn = new int[2];
		// The Canvas only counts the calls it gets. With three rows the table is expected to draw
		// one rounded border and two separator lines.
		table.onDraw(new Canvas() {
			@Override
			public void drawRoundRect(RectF rect, float rx, float ry, Paint paint) {
				drawn[0]++;
			}

			@Override
			public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
				drawn[1]++;
			}
		});
		assertEquals(1, drawn[0]);
		assertEquals(2, drawn[1]);
	}

	/**
	 * Returns the first view of item number row, taken from the list's first child.
	 */
	private View itemStart(ViewGroup list, int row) {
		return ((ViewGroup) ((ViewGroup) list.getChildAt(0)).getChildAt(row)).getChildAt(0);
	}

	@Test
	public void itemListShowsABulletOrTheIconBeforeEachItem() {
		// With null as the second argument, each item gets a bullet text instead of an icon.
		ItemListLayout list = new ItemListLayout(activity, null, Arrays.asList("储蓄卡", "信用卡"));
		ViewGroup second = (ViewGroup) ((ViewGroup) list.getChildAt(0)).getChildAt(1);
		assertEquals("•", ((TextView) second.getChildAt(0)).getText());
		assertEquals("信用卡", ((TextView) second.getChildAt(1)).getText());

		SelectionPanel panel = new SelectionPanel(activity, "选择钱包", Arrays.asList("钱包一"));
		assertEquals("选择钱包", ((TextView) ((ViewGroup) panel.getChildAt(0)).getChildAt(0)).getText().toString());
		// The panel's first child is the header. The second child is an item list whose first item
		// starts with an image.
		assertTrue(itemStart((ViewGroup) panel.getChildAt(1), 0) instanceof ImageView);
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // measures the items' text
	public void itemList2ShowsFiveItemsInColumnsAndExpandsToAll() {
		String longItem = "中国邮政储蓄银行股份有限公司";
		ItemListLayout2 list = new ItemListLayout2(activity, "支持的银行", new String[] { "工行", "农行", longItem, "中行", "建行", "交行", "招行" });
		assertEquals("支持的银行", ((TextView) list.getChildAt(0)).getText());
		ViewGroup items = (ViewGroup) list.getChildAt(1);
		ViewGroup columns = (ViewGroup) items.getChildAt(0);
		assertEquals(5, columns.getChildCount());
		int right = ((RelativeLayout.LayoutParams) columns.getChildAt(1).getLayoutParams()).leftMargin;
		assertTrue(right > 0);
		assertEquals(0, ((RelativeLayout.LayoutParams) columns.getChildAt(3).getLayoutParams()).leftMargin);
		assertEquals(right, ((RelativeLayout.LayoutParams) columns.getChildAt(4).getLayoutParams()).leftMargin);
		// The items' second child is the expand control. Clicking it rebuilds the first child with
		// all seven names, ending with 招行.
		items.getChildAt(1).performClick();
		assertEquals(7, ((ViewGroup) items.getChildAt(0)).getChildCount());
		assertEquals("招行", ((TextView) ((ViewGroup) items.getChildAt(0)).getChildAt(6)).getText());
	}

	@Test
	public void keypadShowsTwelveShuffledKeysWhoseClicksReachTheListener() {
		final List<Integer> clicked = new ArrayList<Integer>();
		SecureKeypad keypad = new SecureKeypad(activity, new View.OnClickListener() {
			@Override
			public void onClick(View key) {
				clicked.add(key.getId());
			}
		});
		keypad.show(activity.getWindow().getDecorView());
		// The shadow application records the last popup shown, which is the keypad's window.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		GridView grid = (GridView) ((ViewGroup) ((ViewGroup) popup.getContentView()).getChildAt(0)).getChildAt(0);
		ListAdapter keys = grid.getAdapter();
		assertEquals(12, keys.getCount());
		// Positions 9 and 11 carry the ids 10 and 20. Position 10 carries whatever
		// SecureKeypad.digits holds at index 9, so the test reads that list instead of fixing a
		// digit.
		assertEquals(10, keys.getItemId(9));
		assertEquals(20, keys.getItemId(11));
		assertEquals(SecureKeypad.digits.get(9), (int) keys.getItemId(10));
		HashSet<String> digits = new HashSet<String>();
		for (int position = 0; position < 12; position++) {
			Button key = (Button) keys.getView(position, null, grid);
			digits.add(key.getText().toString());
			key.performClick();
		}
		// Twelve keys give only eleven distinct labels, so two keys share one label.
		assertEquals(new HashSet<String>(Arrays.asList("", "0", "1", "2", "3", "4", "5", "6", "7", "8", "9")), digits);
		assertEquals(10, (int) clicked.get(9));
		assertEquals(20, (int) clicked.get(11));
		keypad.dismiss();
		assertFalse(popup.isShowing());
	}

	/**
	 * Counts the steps whose background is drawable 1038 and requires every other step to use
	 * 1039. It returns the step count and the reached count.
	 */
	private int[] steps(int screen, boolean manage, boolean newCard, boolean auth) {
		state.payState.cardManageMode = manage;
		state.payState.usingNewCard = newCard;
		state.payState.needsAuthStep = auth;
		ViewGroup row = (ViewGroup) new StepIndicator(activity, screen).getChildAt(0);
		int reached = 0;
		for (int i = 0; i < row.getChildCount(); i++) {
			if (row.getChildAt(i).getBackground() == state.drawables.getDrawable(1038)) {
				reached++;
			} else {
				assertSame(state.drawables.getDrawable(1039), row.getChildAt(i).getBackground());
			}
		}
		return new int[] { row.getChildCount(), reached };
	}

	@Test
	public void stepIndicatorCountsStepsByPayStateAndReachedOnesByScreen() {
		// Example: with no flags set there are 3 steps and screen 20004 reaches 1. Using a new
		// card or needing auth makes 4 steps. Manage mode with all flags set still gives 3, and
		// screen 20005 reaches all of them.
		assertEquals("[3, 1]", Arrays.toString(steps(20004, false, false, false)));
		assertEquals("[3, 2]", Arrays.toString(steps(20007, false, false, false)));
		assertEquals("[3, 3]", Arrays.toString(steps(20005, true, true, true)));
		assertEquals("[4, 1]", Arrays.toString(steps(20004, false, true, false)));
		assertEquals("[4, 2]", Arrays.toString(steps(20009, false, false, true)));
		assertEquals("[4, 3]", Arrays.toString(steps(20001, false, true, false)));
		assertEquals("[4, 4]", Arrays.toString(steps(20005, false, true, false)));
	}

	@Test
	public void textWidgetsAndTitleBar() {
		StyledTextView field = new StyledTextView(activity, "请输入卡号");
		// After the style is applied the field shows its hint text. After setValue the text is
		// opaque black.
		field.applyStyle();
		assertEquals("请输入卡号", field.getText().toString());
		field.setValue("6222");
		assertEquals(0xFF000000, field.getCurrentTextColor());

		assertEquals(2, new TwoLineTextLayout(activity, new String[] { "提示", "详情" }).getChildCount());
		// A null first line adds no view, so the detail text becomes child 0.
		assertEquals("详情", ((TextView) new TwoLineTextLayout(activity, new String[] { null, "详情" }).getChildAt(0)).getText());

		TitleBar bar = new TitleBar(activity, "银联支付");
		bar.setTitle("选择银行卡");
		assertEquals(2, bar.getChildCount());
		// 1000 is the id the title text view is looked up by.
		assertEquals("选择银行卡", ((TextView) bar.findViewById(1000)).getText());
		assertSame(state.drawables.getDrawable(1026), bar.getBackground());
		// The first child is the back control. Clicking it finishes the activity.
		bar.getChildAt(0).performClick();
		assertTrue(activity.isFinishing());
		// With the byte argument 0, the first child's background is drawable 1027 instead of the
		// default bar's look.
		TitleBar plain = new TitleBar(activity, "银联支付", (byte) 0);
		assertSame(state.drawables.getDrawable(1027), plain.getChildAt(0).getBackground());
	}

	@Test
	@Config(qualifiers = "w640dp-h360dp-hdpi")
	public void dimensScaleOnceAndSwapAWideScreen() throws Exception {
		Field initialized = Dimens.class.getDeclaredField("initialized");
		initialized.setAccessible(true);
		// Starting the activity already ran init, so the flag is cleared to let init scale again.
		initialized.set(null, false);
		Dimens.iconSize = 32;
		Dimens.init(activity);
		// The second call must be a no-op. Otherwise iconSize would become 72 instead of 32 × 1.5
		// = 48.
		Dimens.init(activity);
		assertEquals(48, Dimens.iconSize);
		// At 640×360dp and 1.5 density the screen is 960×540 px. Width and height are swapped, so
		// the width is the shorter side.
		assertEquals(540, Dimens.screenWidth);
		assertEquals(960, Dimens.screenHeight);
		// 16 on the 320 wide design, 360dp wide here: 18sp, 27px at 1.5x
		assertEquals(27f, new StyledTextView(activity, 16, 0, "").getTextSize(), 0.01f);
	}
}
