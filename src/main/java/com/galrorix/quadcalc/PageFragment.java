/*
 * Builds one page of a themed preview. Each page inflates the main calculator layout, fills it
 * with a fixed worked example, then recolours it with the theme whose number equals the page
 * number. The number travels from newInstance through the arguments Bundle into pageNumber in
 * onCreate, and onCreateView passes it as a string to qChangeTheme. qChangeTheme finds every
 * colour, drawable and flag by building a resource name from that string, so each theme number
 * needs a complete set of matching resources.
 */
package com.galrorix.quadcalc;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

/**
 * Фрагмент страницы
 */
public class PageFragment extends Fragment{

	/**
	 * Ключ аргумента
	 */
    static final String ARGUMENT_PAGE_NUMBER = "arg_page_number";

	/**
	 * Номер страницы
	 */
    int pageNumber;

	/**
	 * Создаёт фрагмент страницы
	 * @param page Номер страницы
	 * @return Фрагмент страницы
	 */
    static PageFragment newInstance(int page) {
        // The page number goes into the arguments Bundle rather than a constructor, so it is still
        // there when the framework re-creates the fragment through its no-argument constructor.
        PageFragment pageFragment = new PageFragment();
        Bundle arguments = new Bundle();
        arguments.putInt(ARGUMENT_PAGE_NUMBER, page);
        pageFragment.setArguments(arguments);
        return pageFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments exist only when the fragment came from newInstance; otherwise getArguments()
        // is null and this line throws. A missing key would yield 0.
        pageNumber = getArguments().getInt(ARGUMENT_PAGE_NUMBER);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The parent is null, so nothing is attached here; the framework attaches the returned
        // view. The sample coefficients 2, 3, -5 give D = 3² − 4·2·(−5) = 49 and roots (−3 ± 7)/4
        // = 1 and −2.5, matching the answer texts set below.
        View view = inflater.inflate(R.layout.activity_main, null);

        ((EditText)view.findViewById(R.id.editTextA)).setText("2");
        ((EditText)view.findViewById(R.id.editTextB)).setText("3");
        ((EditText)view.findViewById(R.id.editTextC)).setText("-5");

        ((EditText)view.findViewById(R.id.editTextAnswer1)).setText("D = 49");
        // Html.fromHtml turns the markup into styled text with a twice-shrunk subscript, labelling
        // the two result rows x₁ and x₂.
        Spanned give1 = new SpannableString(Html.fromHtml("x<sub><small><small>1</small></small></sub> = "));
        Spanned give2 = new SpannableString(Html.fromHtml("x<sub><small><small>2</small></small></sub> = "));
        ((TextView)view.findViewById(R.id.answer2_0)).setText(give1);
        ((TextView)view.findViewById(R.id.answer3_0)).setText(give2);
        ((TextView)view.findViewById(R.id.answer2_3)).setText("1");
        ((TextView)view.findViewById(R.id.answer3_3)).setText("-2.5");


        // These views are made visible whatever their state in the layout, so the second answer
        // row appears in full in the preview.
        view.findViewById(R.id.textView222).setVisibility(View.VISIBLE);
        view.findViewById(R.id.__3).setVisibility(View.VISIBLE);
        view.findViewById(R.id.answer3_4).setVisibility(View.VISIBLE);
        ((TextView)view.findViewById(R.id.answer3_1)).setText("1");
        ((TextView)view.findViewById(R.id.answer3_2)).setText("2");
        ((TextView)view.findViewById(R.id.answer3_4)).setText("-2");


        // The page number doubles as the theme number; for example, page 3 becomes "3", so colours
        // are looked up as "color3_0", "color3_1" and so on.
        String theme = String.valueOf(pageNumber);
        qChangeTheme(theme, view);
        return view;
    }

	/**
	 * Применяет тему оформления к разметке страницы
	 * @param number Текущая тема
	 * @param view Корневое представление страницы
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void qChangeTheme(String number, View view){
		// getActivity() must be non-null here, which holds while this is called from onCreateView.
		Context context = getActivity().getApplication();
		String packageName = context.getPackageName();
		// getIdentifier returns 0 for a name that does not exist, and getColor or getBoolean with
		// 0 throws Resources.NotFoundException. A theme number lacking any one of the names below
		// therefore makes view creation fail.
		Resources res = context.getResources();

		// These six views are fetched once because each is restyled several times below.
		TextView textViewA = (TextView)view.findViewById(R.id.textViewA);
		TextView textViewB = (TextView)view.findViewById(R.id.textViewB);
		TextView textViewC = (TextView)view.findViewById(R.id.textViewC);

		EditText editTextA = (EditText)view.findViewById(R.id.editTextA);
		EditText editTextB = (EditText)view.findViewById(R.id.editTextB);
		EditText editTextC = (EditText)view.findViewById(R.id.editTextC);

		//фоновый цвет
		view.findViewById(R.id._1).setBackgroundColor(res.getColor(res.getIdentifier("color"+number+"_0", "color", packageName)));

		//фона ячеек ввода(ABC)
		textViewA.setBackgroundColor(res.getColor(res.getIdentifier("color"+number+"_3", "color", packageName)));
		// All three labels share the _3 colour, which also fills separator0 further down.
		textViewB.setBackgroundColor(res.getColor(res.getIdentifier("color"+number+"_3", "color", packageName)));
		textViewC.setBackgroundColor(res.getColor(res.getIdentifier("color"+number+"_3", "color", packageName)));
		//цвет текста в ячейках (ABC)
		textViewA.setTextColor(res.getColor(res.getIdentifier("color" + number + "_4", "color", packageName)));
		// Label text uses _4, a different colour from the _3 background just set.
		textViewB.setTextColor(res.getColor(res.getIdentifier("color" + number + "_4", "color", packageName)));
		textViewC.setTextColor(res.getColor(res.getIdentifier("color" + number + "_4", "color", packageName)));

		//сепаратор(ABC)
		view.findViewById(R.id.separator0).setBackgroundColor(res.getColor(res.getIdentifier("color"+number+"_3", "color", packageName)));

		//фон редактируемых ячеек
		editTextA.setBackgroundResource(res.getIdentifier("edit_text_selector" + number, "drawable", packageName));
		// Each input field gets the same three theme values: the selector drawable as background,
		// _1 for text and _2 for hint. Changing one field's styling means changing all three
		// blocks alike.
		editTextA.setTextColor(res.getColor(res.getIdentifier("color"+number+"_1", "color", packageName)));
		editTextA.setHintTextColor(res.getColor(res.getIdentifier("color"+number+"_2", "color", packageName)));

		editTextB.setBackgroundResource(res.getIdentifier("edit_text_selector" + number, "drawable", packageName));
		editTextB.setTextColor(res.getColor(res.getIdentifier("color"+number+"_1", "color", packageName)));
		editTextB.setHintTextColor(res.getColor(res.getIdentifier("color"+number+"_2", "color", packageName)));

		editTextC.setBackgroundResource(res.getIdentifier("edit_text_selector" + number, "drawable", packageName));
		editTextC.setTextColor(res.getColor(res.getIdentifier("color"+number+"_1", "color", packageName)));
		editTextC.setHintTextColor(res.getColor(res.getIdentifier("color"+number+"_2", "color", packageName)));

		//фон всего окна вывода результата
		view.findViewById(R.id._2).setBackgroundColor(res.getColor(res.getIdentifier("color"+number+"_6", "color", packageName)));

		//фон кнопки
		view.findViewById(R.id.button16).setBackgroundResource(res.getIdentifier("button_extended_selector" + number, "drawable", packageName));
		((Button) view.findViewById(R.id.button16)).setTextColor(res.getColor(res.getIdentifier("color" + number + "_11", "color", packageName)));

		//цвет всего окна вывода результата
		((EditText)view.findViewById(R.id.editTextAnswer1)).setTextColor(res.getColor(res.getIdentifier("color"+number+"_7", "color", packageName)));

		((TextView)view.findViewById(R.id.answer2_0)).setTextColor(res.getColor(res.getIdentifier("color"+number+"_7", "color", packageName)));
		((TextView)view.findViewById(R.id.answer2_1)).setTextColor(res.getColor(res.getIdentifier("color"+number+"_7", "color", packageName)));
		((TextView)view.findViewById(R.id.answer2_2)).setTextColor(res.getColor(res.getIdentifier("color"+number+"_7", "color", packageName)));
		((TextView)view.findViewById(R.id.answer2_3)).setTextColor(res.getColor(res.getIdentifier("color"+number+"_7", "color", packageName)));
		((TextView)view.findViewById(R.id.answer2_4)).setTextColor(res.getColor(res.getIdentifier("color"+number+"_7", "color", packageName)));

		((TextView)view.findViewById(R.id.textView111)).setTextColor(res.getColor(res.getIdentifier("color"+number+"_7", "color", packageName)));
		((TextView)view.findViewById(R.id.answer3_0)).setTextColor(res.getColor(res.getIdentifier("color"+number+"_7", "color", packageName)));
		((TextView)view.findViewById(R.id.answer3_1)).setTextColor(res.getColor(res.getIdentifier("color"+number+"_7", "color", packageName)));
		((TextView)view.findViewById(R.id.answer3_2)).setTextColor(res.getColor(res.getIdentifier("color"+number+"_7", "color", packageName)));
		((TextView)view.findViewById(R.id.answer3_3)).setTextColor(res.getColor(res.getIdentifier("color"+number+"_7", "color", packageName)));
		((TextView)view.findViewById(R.id.answer3_4)).setTextColor(res.getColor(res.getIdentifier("color"+number+"_7", "color", packageName)));

		((TextView)view.findViewById(R.id.textView222)).setTextColor(res.getColor(res.getIdentifier("color"+number+"_7", "color", packageName)));

		// The two line views take the answer text colour _7 as background, so they match the text
		// drawn around them.
		view.findViewById(R.id.cherta1).setBackgroundColor(res.getColor(res.getIdentifier("color"+number+"_7", "color", packageName)));
		view.findViewById(R.id.cherta2).setBackgroundColor(res.getColor(res.getIdentifier("color"+number+"_7", "color", packageName)));

		//фон кнопок цифр
		for(int i = 0; i <= 11; ++i){
			// Buttons are looked up by name, "button0" through "button11", twelve in all. Each
			// must exist and be a Button, or the cast or the call on it fails.
			Button button = (Button) view.findViewById(res.getIdentifier("button"+i, "id", packageName));
			// Digit buttons share one selector drawable and the _17 text colour, kept apart from
			// the operation buttons' _22.
			button.setBackgroundResource(res.getIdentifier("button_number_selector" + number, "drawable", packageName));
			button.setTextColor(res.getColor(res.getIdentifier("color"+number+"_17", "color", packageName)));
		}

		// фон кнопок операции и/или очистки
		((ImageButton) view.findViewById(R.id.button12)).setColorFilter(res.getColor(res.getIdentifier("color"+number+"_22", "color", packageName)));
		((Button) view.findViewById(R.id.button13)).setTextColor(res.getColor(res.getIdentifier("color"+number+"_22", "color", packageName)));
		((Button) view.findViewById(R.id.button14)).setTextColor(res.getColor(res.getIdentifier("color"+number+"_22", "color", packageName)));
		((Button) view.findViewById(R.id.button15)).setTextColor(res.getColor(res.getIdentifier("color"+number+"_22", "color", packageName)));

		// button12 is an ImageButton, so its icon is tinted above with setColorFilter instead of
		// setTextColor. All four operation buttons share this selector drawable.
		view.findViewById(R.id.button12).setBackgroundResource(res.getIdentifier("button_operation_selector" + number, "drawable", packageName));
		view.findViewById(R.id.button13).setBackgroundResource(res.getIdentifier("button_operation_selector" + number, "drawable", packageName));
		view.findViewById(R.id.button14).setBackgroundResource(res.getIdentifier("button_operation_selector" + number, "drawable", packageName));
		view.findViewById(R.id.button15).setBackgroundResource(res.getIdentifier("button_operation_selector" + number, "drawable", packageName));

		//скрыть или отобразить тени под ячейками
		Boolean shadow = res.getBoolean(res.getIdentifier("shadow_" + number, "bool", packageName));
		// The theme's shadow flag chooses between two looks. When it is true, both shadows show
		// and separator0 is hidden; when it is false, the reverse holds. INVISIBLE keeps the space
		// reserved, so switching themes does not shift the layout.
		view.findViewById(R.id.shadow0).setVisibility(shadow ? View.VISIBLE : View.INVISIBLE);
		view.findViewById(R.id.shadow1).setVisibility(shadow ? View.VISIBLE : View.INVISIBLE);
		view.findViewById(R.id.separator0).setVisibility(!shadow ? View.VISIBLE : View.INVISIBLE);


	}

}
