package com.branonor.graphic.wb.bindings;

import com.branonor.graphic.components.enums.BOasPopupMode;
import com.branonor.graphic.hx.bindings.HxPopupUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import javax.baja.naming.BOrd;
import javax.baja.status.BIStatus;
import javax.baja.sys.BComponent;
import javax.baja.ui.BDialog;
import javax.baja.ui.BWidgetShell;
import javax.baja.util.BFormat;
import javax.baja.util.Lexicon;

/**
 * The Workbench popup of the popup bindings: a dialog in the shell that shows each target's out
 * value, override status and feedback, and offers the actions that the popup mode and the shell's
 * user allow, by the rules of the browser popup (HxPopupUtils.handlePopupMode). The chosen action
 * is invoked on its target through the same HxPopupUtils process methods as in the browser, with
 * the value the dialog asks for.
 */
class PopupDialog
{
	PopupDialog(BWidgetShell shell, String title, boolean modal)
	{
		this.shell = shell;
		lex = Lexicon.make(HxPopupUtils.LEXICON_KEY, shell);
		dialog = new BDialog(shell, title, modal);
	}

	/**
	 * Adds a target: its lines and the choices its popup mode allows. The double popup gives each
	 * target a heading (its title), which the target's choices carry too; null gives none.
	 */
	@SuppressWarnings("unchecked")
	void add(String heading, BComponent target, BOrd feedback, BOasPopupMode mode)
	{
		Map<String, Object> model = new HashMap<>();
		HxPopupUtils.handlePopupMode(shell, mode, target, model);

		String feedbackValue = HxPopupUtils.HBS_DEFAULT_VALUE;
		try
		{
			feedbackValue = BFormat.format(HxPopupUtils.FORMAT, feedback.get());
		}
		catch (Exception e)
		{
			// An unset or unresolvable feedback ord keeps "--".
		}
		boolean isOverridden = ((BIStatus) target).getStatus().isOverridden();
		String indent = heading == null ? "" : "  ";
		if (heading != null)
		{
			dialog.addLine(heading);
		}
		dialog.addLine(indent + lex.get(HxPopupUtils.LEX_OUT_LABEL) + ": " + BFormat.format(HxPopupUtils.FORMAT, target));
		dialog.addLine(indent + lex.get(HxPopupUtils.LEX_OVERRIDE_STATUS_LABEL) + ": "
				+ lex.get(isOverridden ? HxPopupUtils.LEX_OPERATION_MODE_OVERRIDDEN : HxPopupUtils.LEX_OPERATION_MODE_AUTO));
		dialog.addLine(indent + lex.get(HxPopupUtils.LEX_FEEDBACK_LABEL) + ": " + feedbackValue);

		// The buttons that handlePopupMode put into the model are the choices.
		String prefix = heading == null ? "" : heading + ": ";
		Map<String, Object> emergency = (Map<String, Object>) model.get(HxPopupUtils.HBS_EMERGENCY);
		Map<String, Object> override = (Map<String, Object>) model.get(HxPopupUtils.HBS_OVERRIDE);
		Map<String, Object> set = (Map<String, Object>) model.get(HxPopupUtils.HBS_SET);
		offer(prefix, emergency, HxPopupUtils.HBS_BUTTON, form -> HxPopupUtils.processEmergencyOverrideEvent(target, form, ""));
		offer(prefix, emergency, HxPopupUtils.HBS_AUTO, form -> HxPopupUtils.processEmergencyAutoEvent(target));
		offer(prefix, override, HxPopupUtils.HBS_BUTTON, form -> HxPopupUtils.processOverrideEvent(target, form, ""));
		offer(prefix, override, HxPopupUtils.HBS_AUTO, form -> HxPopupUtils.processAutoEvent(target));
		offer(prefix, set, HxPopupUtils.HBS_BUTTON, form -> HxPopupUtils.processSetEvent(target, form, ""));
	}

	/**
	 * Opens the dialog and runs the chosen action. The value (a number, true or false, or an enum
	 * ordinal, as the browser's slider and select post them) is asked for only when the action
	 * reads one.
	 */
	void open()
	{
		int choice = dialog.open(choices.toArray(new String[0]));
		if (choice >= 0)
		{
			actions.get(choice).accept(name -> dialog.prompt(lex.get(HxPopupUtils.LEX_PRESELECTION_LABEL)));
		}
	}

	private void offer(String prefix, Map<String, Object> section, String key, Consumer<HxPopupUtils.FormValues> action)
	{
		if (section != null && section.get(key) != null)
		{
			choices.add(prefix + section.get(key));
			actions.add(action);
		}
	}

	private final BWidgetShell shell;
	private final BDialog dialog;
	private final Lexicon lex;
	private final List<String> choices = new ArrayList<>();
	private final List<Consumer<HxPopupUtils.FormValues>> actions = new ArrayList<>();
}
