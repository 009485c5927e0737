/*
 * Builds the data models and HTML fragments for a popup that shows and controls a writable
 * numeric, boolean or enum point, and runs the point actions that the popup's buttons request. The
 * render methods fill nested maps from lexicon labels, the component's facets, its out value and
 * its override status, then apply Handlebars templates read from the module's resources.
 * Permission checks read slot flags and the user's invoke permissions, so each button is placed in
 * the model only when its action may be invoked. The process methods read the entered value
 * through FormValues, convert it to the argument each point type expects, and invoke the matching
 * action. Every type dispatch checks numeric first, then boolean, then enum, so the three kinds of
 * point are handled consistently across rendering, permissions and actions.
 */
package com.branonor.graphic.hx.bindings;

import com.github.jknack.handlebars.Handlebars;
import com.github.jknack.handlebars.Template;
import com.branonor.graphic.components.enums.BOasPopupMode;
import com.tridium.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import javax.baja.control.BIWritablePoint;
import javax.baja.control.util.BEnumOverride;
import javax.baja.control.util.BNumericOverride;
import javax.baja.control.util.BOverride;
import javax.baja.file.BIFile;
import javax.baja.file.BajaFileUtil;
import javax.baja.hx.HxOp;
import javax.baja.naming.BOrd;
import javax.baja.naming.OrdTarget;
import javax.baja.security.BPermissions;
import javax.baja.status.BIStatus;
import javax.baja.status.BStatusBoolean;
import javax.baja.status.BStatusEnum;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.Action;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDouble;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIBoolean;
import javax.baja.sys.BIEnum;
import javax.baja.sys.BINumeric;
import javax.baja.sys.BInteger;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.util.BFormat;
import javax.baja.util.Lexicon;
import javax.baja.virtual.BVirtualComponent;

/**
 * Helper methods for building popup models and handling popup actions.
 */
public class HxPopupUtils {
    // Constants
    private HxPopupUtils() {}

    /**
     * BFormat pattern for the out slot's value as BFormat renders it; used for the shown out value
     * and the feedback value.
     */
    public static final String FORMAT = "%out.value%";

    /**
     * Same out value reduced to its integer part; shown as the override value in the status and
     * control models.
     */
    public static final String INT_FORMAT = "%out.value.intValue%";

    public static final String LEX_MODULE_KEY = "oasGraphicLibrary";

    public static final String POPUP_SCOPE = "popup";

    public static final String DOUBLE_POPUP_SCOPE = "double-popup";

    /**
     * Base name of the slider form field and scope; the caller's pos is appended, so several
     * popups on one page use different fields.
     */
    public static final String FORM_SLIDER = "slider";

    /**
     * Base name of the select form field and scope, suffixed with pos in the same way as the
     * slider.
     */
    public static final String FORM_SELECT = "select";

    public static final String HBS_BUTTON = "button";

    public static final String HBS_SET = "set";

    public static final String HBS_AUTO = "auto";

    public static final String HBS_LABEL = "label";

    public static final String HBS_VALUE = "value";

    public static final String HBS_RAW = "raw";

    public static final String HBS_STYLE = "style";

    public static final String HBS_STATUS = "status";

    public static final String HBS_CONTROLS = "controls";

    public static final String HBS_FEEDBACK = "feedback";

    public static final String HBS_PRESELECTION = "preselection";

    public static final String HBS_EMERGENCY = "emergency";

    public static final String HBS_OVERRIDE = "override";

    /**
     * Text shown for feedback when its ORD cannot be resolved either way.
     */
    public static final String HBS_DEFAULT_VALUE = "--";

    public static final String HBS_VISIBLE = "visible";

    public static final String HBS_MIN = "min";

    public static final String HBS_MAX = "max";

    public static final String HBS_PRECISION = "precision";

    public static final String HBS_STEP = "step";

    public static final String MANUAL_STATUS_STYLE = "status-manual";

    public static final String AUTO_STATUS_STYLE = "status-auto";

    public static final String VALUE_MANUAL = "Manual";

    public static final String VALUE_AUTO = "Auto";

    public static final String SLOT_FACETS = "facets";

    public static final String ACTION_EMERGENCY_OVERRIDE = "emergencyOverride";

    public static final String ACTION_EMERGENCY_AUTO = "emergencyAuto";

    public static final String ACTION_EMERGENCY_ACTIVE = "emergencyActive";

    public static final String ACTION_EMERGENCY_INACTIVE = "emergencyInactive";

    public static final String ACTION_OVERRIDE = "override";

    public static final String ACTION_AUTO = "auto";

    public static final String ACTION_ACTIVE = "active";

    public static final String ACTION_INACTIVE = "inactive";

    public static final String ACTION_SET = "set";

    /**
     * String.format pattern for the console message printed when a component is none of the three
     * supported writable point types.
     */
    public static final String LOG_NOT_A_VALID = "no valid data type: %s";

    /**
     * Lexicon module used for every label; it has the same value as LEX_MODULE_KEY but is used
     * only for Lexicon.make.
     */
    public static final String LEXICON_KEY = "oasGraphicLibrary";

    public static final String LEX_SET_BUTTON_LABEL = "Popup.set.button";

    public static final String LEX_OVERRIDE_BUTTON_LABEL = "Popup.override.button";

    public static final String LEX_AUTO_BUTTON_LABEL = "Popup.override.auto";

    public static final String LEX_EMERGENCY_OVERRIDE_BUTTON_LABEL = "Popup.emergency.button";

    public static final String LEX_EMERGENCY_AUTO_BUTTON_LABEL = "Popup.emergency.auto";

    public static final String LEX_OVERRIDE_STATUS_LABEL = "Popup.override.status.label";

    public static final String LEX_PRESELECTION_LABEL = "Popup.preselection.label";

    public static final String LEX_FEEDBACK_LABEL = "Popup.feedback.label";

    public static final String LEX_OUT_LABEL = "Popup.out.label";

    public static final String LEX_OPERATION_MODE_OVERRIDDEN = "Popup.override.status.overridden.label";

    public static final String LEX_OPERATION_MODE_AUTO = "Popup.override.status.auto.label";

    public static final String LEX_POPUP_HEAD_TITLE = "Popup.general.title";


    // Controller
    public static void handlePopupMode(Context op, BOasPopupMode mode, BComponent component, Map<String, Object> model) {

        // Labels are localised through the caller's context, so the same component can render in
        // each user's language.
        Lexicon lex = Lexicon.make(LEXICON_KEY, op);

        Map<String, Object> overrideModel = new HashMap<>();
        // The component must implement BIStatus, otherwise this cast throws before any model entry
        // is written.
        boolean isOverridden = ((BIStatus) component).getStatus().isOverridden();
        Map<String, Object> overrideStatusModel = new HashMap<>();
        overrideStatusModel.put(HBS_LABEL, lex.get(LEX_OVERRIDE_STATUS_LABEL));
        overrideStatusModel.put(HBS_VALUE, isOverridden ? lex.get(LEX_OPERATION_MODE_OVERRIDDEN) : lex.get(LEX_OPERATION_MODE_AUTO));
        overrideStatusModel.put(HBS_STYLE, isOverridden ? MANUAL_STATUS_STYLE : AUTO_STATUS_STYLE);
        overrideModel.put(HBS_STATUS, overrideStatusModel);
        // The override block shows the out value as an integer, independent of the precision
        // facet.
        overrideModel.put(HBS_VALUE, BFormat.format(INT_FORMAT, component));

        Map<String, Object> preselectionModel = new HashMap<>();
        preselectionModel.put(HBS_LABEL, lex.get(LEX_PRESELECTION_LABEL));

        // Off shows only the status block without buttons; Set and Override return before touching
        // the model when the one permission they need is missing, which leaves the popup without
        // controls.
        if (mode.equals(BOasPopupMode.Off)) {
            model.put(HBS_OVERRIDE, overrideModel);
        } else if (mode.equals(BOasPopupMode.Set)) {
            if (!hasSetPermission(op, component)) {
                return;
            }
            Map<String, Object> setModel = new HashMap<>();
            setModel.put(HBS_BUTTON, lex.get(LEX_SET_BUTTON_LABEL));
            model.put(HBS_SET, setModel);
            model.put(HBS_OVERRIDE, overrideModel);
            preselectionModel.put(HBS_VISIBLE, true);
            model.put(HBS_PRESELECTION, preselectionModel);
        } else if (mode.equals(BOasPopupMode.Override)) {
            if (!hasOverridePermission(op, component)) {
                return;
            }
            overrideModel.put(HBS_BUTTON, lex.get(LEX_OVERRIDE_BUTTON_LABEL));
            overrideModel.put(HBS_AUTO, lex.get(LEX_AUTO_BUTTON_LABEL));
            model.put(HBS_OVERRIDE, overrideModel);
            preselectionModel.put(HBS_VISIBLE, true);
            model.put(HBS_PRESELECTION, preselectionModel);
        } else if (mode.equals(BOasPopupMode.Permission)) {
            // Permission mode computes every permission first and then adds each block
            // independently, so a user may see, for example, only an auto button or only a set
            // button.
            boolean hasEmergencyOverridePermission = hasEmergencyOverridePermission(op, component);
            boolean hasEmergencyAutoPermission = hasEmergencyAutoPermission(op, component);
            boolean hasOverridePermission = hasOverridePermission(op, component);
            boolean hasAutoPermission = hasAutoPermission(op, component);
            boolean hasSetPermission = hasSetPermission(op, component);

            Map<String, Object> emergencyModel = new HashMap<>();

            // With the emergency override permission the emergency block gets both labels, so its
            // auto button is labelled even when the emergency auto permission is missing.
            if (hasEmergencyOverridePermission) {
                emergencyModel.put(HBS_BUTTON, lex.get(LEX_EMERGENCY_OVERRIDE_BUTTON_LABEL));
                emergencyModel.put(HBS_AUTO, lex.get(LEX_EMERGENCY_AUTO_BUTTON_LABEL));
            }
            if (hasEmergencyAutoPermission) {
                emergencyModel.put(HBS_AUTO, lex.get(LEX_EMERGENCY_AUTO_BUTTON_LABEL));
            }
            // The emergency block is published only when at least one emergency button label was
            // placed in it.
            if (hasEmergencyAutoPermission || hasEmergencyOverridePermission) {
                model.put(HBS_EMERGENCY, emergencyModel);
            }

            if (hasOverridePermission) {
                overrideModel.put(HBS_BUTTON, lex.get(LEX_OVERRIDE_BUTTON_LABEL));
            }
            if (hasAutoPermission) {
                overrideModel.put(HBS_AUTO, lex.get(LEX_AUTO_BUTTON_LABEL));
            }
            if (hasAutoPermission || hasOverridePermission) {
                model.put(HBS_OVERRIDE, overrideModel);
            }

            if (hasSetPermission) {
                Map<String, Object> setModel = new HashMap<>();
                setModel.put(HBS_BUTTON, lex.get(LEX_SET_BUTTON_LABEL));
                model.put(HBS_SET, setModel);
            }

            // The preselection control only appears for actions that take a value; auto actions
            // alone do not show it.
            if (hasEmergencyOverridePermission || hasOverridePermission || hasSetPermission) {
                preselectionModel.put(HBS_VISIBLE, true);
                model.put(HBS_PRESELECTION, preselectionModel);
            }
        }
    }

    /**
     * Renders the read-only status part of the popup: out value with its slider limits, the
     * feedback value and the override status.
     */
    static String handlePopupStatus(HxOp op, BComponent component, BOrd feedback, Lexicon lex) {
        Map<String, Object> model = new HashMap<>();
        Map<String, Object> outModel = new HashMap<>();

        outModel.put(HBS_LABEL, lex.get(LEX_OUT_LABEL));
        // The facets slot must hold BFacets; a missing facet inside it returns null and keeps the
        // default below.
        BFacets facets = (BFacets) component.get(SLOT_FACETS);
        BObject precisionFacet = facets.get(HBS_PRECISION);
        // Defaults give a slider of 0 to 100 in steps of 1.0 with precision 1 when the facets say
        // nothing.
        int precision = 1;
        if (null != precisionFacet) {
            precision = precisionFacet.as(BInteger.class).getInt();
        }
        outModel.put(HBS_PRECISION, String.valueOf(precision));

        BObject maxFacet = facets.get(HBS_MAX);
        String maxOutValue = "100";
        if (null != maxFacet) {
            Double max = maxFacet.as(BDouble.class).getNumeric();
            // NaN or infinite limits keep the default, so a max facet of +inf still yields "100"
            // while 50.0 yields "50.0".
            if (isValidNumber(max)) {
                maxOutValue = String.valueOf(max);
            }
        }
        outModel.put(HBS_MAX, maxOutValue);

        BObject minFacet = facets.get(HBS_MIN);
        String minOutValue = "0";
        if (null != minFacet) {
            Double min = minFacet.as(BDouble.class).getNumeric();
            if (isValidNumber(min)) {
                minOutValue = String.valueOf(min);
            }
        }
        outModel.put(HBS_MIN, minOutValue);

        BObject stepFacet = facets.get(HBS_STEP);
        String stepValue = "1.0";
        if (null != stepFacet) {
            BDouble step = stepFacet.as(BDouble.class);
            if (isValidNumber(step.getNumeric())) {
                try {
                    // The step is written with the Baja encoding of the double; an encoding
                    // failure quietly leaves "1.0".
                    stepValue = step.encodeToString();
                } catch (IOException ignored) {

                }
            }
        }
        outModel.put(HBS_STEP, stepValue);

        outModel.put(HBS_VALUE, BFormat.format(FORMAT, component));
        // The raw value next to the formatted one gives the template a plain number or boolean to
        // work with.
        outModel.put(HBS_RAW, getRawValue(component));
        model.put("out", outModel);

        Map<String, Object> feedbackModel = new HashMap<>();
        feedbackModel.put(HBS_LABEL, lex.get(LEX_FEEDBACK_LABEL));
        feedbackModel.put(HBS_VALUE, formatFeedbackValue(feedback, op));
        model.put(HBS_FEEDBACK, feedbackModel);

        Map<String, Object> overrideModel = new HashMap<>();
        overrideModel.put(HBS_VALUE, BFormat.format(INT_FORMAT, component));

        boolean isOverridden = ((BIStatus) component).getStatus().isOverridden();
        Map<String, Object> overrideStatusModel = new HashMap<>();
        overrideStatusModel.put(HBS_LABEL, lex.get(LEX_OVERRIDE_STATUS_LABEL));
        overrideStatusModel.put(HBS_VALUE, isOverridden ? lex.get(LEX_OPERATION_MODE_OVERRIDDEN) : lex.get(LEX_OPERATION_MODE_AUTO));
        overrideStatusModel.put(HBS_STYLE, isOverridden ? MANUAL_STATUS_STYLE : AUTO_STATUS_STYLE);
        overrideModel.put(HBS_STATUS, overrideStatusModel);

        model.put(HBS_OVERRIDE, overrideModel);

        try {
            Handlebars hbs = new Handlebars();
            // The template is read and compiled from the module on every call; nothing is cached
            // between popups.
            BIFile hbsFile = (BIFile) BOrd.make("module://" + LEX_MODULE_KEY + "/rc/widget/popup/popup_status.hbs").get();
            String templateContent = BajaFileUtil.readString(hbsFile);
            Template template = hbs.compileInline(templateContent);
            return template.apply(model);
        } catch (IOException e) {
            // On a read or render failure the exception's message becomes the HTML, and a null
            // message shows as "null".
            return "" + e.getLocalizedMessage();
        }
    }

    /**
     * Adds the out block and the scoped slider field name to the caller's model and renders the
     * slider template from it; the model is changed in place, so the caller sees these keys
     * afterwards.
     */
    static String handleSliderPreselection(HxOp op, BComponent component, Lexicon lex, Map<String, Object> model, String pos) {
        Map<String, Object> outModel = new HashMap<>();

        outModel.put(HBS_LABEL, lex.get(LEX_OUT_LABEL));
        // The facet handling repeats handlePopupStatus with the same defaults, so both parts of
        // the popup agree on min, max, step and precision.
        BFacets facets = (BFacets) component.get(SLOT_FACETS);
        BObject precisionFacet = facets.get(HBS_PRECISION);
        int precision = 1;
        if (null != precisionFacet) {
            precision = precisionFacet.as(BInteger.class).getInt();
        }
        outModel.put(HBS_PRECISION, String.valueOf(precision));

        BObject maxFacet = facets.get(HBS_MAX);
        String maxOutValue = "100";
        if (null != maxFacet) {
            Double max = maxFacet.as(BDouble.class).getNumeric();
            if (isValidNumber(max)) {
                maxOutValue = String.valueOf(max);
            }
        }
        outModel.put(HBS_MAX, maxOutValue);

        BObject minFacet = facets.get(HBS_MIN);
        String minOutValue = "0";
        if (null != minFacet) {
            Double min = minFacet.as(BDouble.class).getNumeric();
            if (isValidNumber(min)) {
                minOutValue = String.valueOf(min);
            }
        }
        outModel.put(HBS_MIN, minOutValue);

        BObject stepFacet = facets.get(HBS_STEP);
        String stepValue = "1.0";
        if (null != stepFacet) {
            BDouble step = stepFacet.as(BDouble.class);
            if (isValidNumber(step.getNumeric())) {
                try {
                    stepValue = step.encodeToString();
                } catch (IOException ignored) {

                }
            }
        }
        outModel.put(HBS_STEP, stepValue);

        outModel.put(HBS_VALUE, BFormat.format(FORMAT, component));
        outModel.put(HBS_RAW, getRawValue(component));
        model.put("out", outModel);

        // The field name is scoped through the op, and processOverrideEvent, processSetEvent and
        // processEmergencyOverrideEvent read the same "slider" plus pos name back from the form.
        model.put("form-slider", op.scope(FORM_SLIDER + pos));
        model.put(HBS_VISIBLE, true);
        try {
            Handlebars hbs = new Handlebars();
            BIFile hbsFile = (BIFile) BOrd.make("module://" + LEX_MODULE_KEY + "/rc/widget/popup/slider_preselection.hbs").get();
            String templateContent = BajaFileUtil.readString(hbsFile);
            Template template = hbs.compileInline(templateContent);
            return template.apply(model);
        } catch (IOException e) {
            return "" + e.getLocalizedMessage();
        }
    }

    /**
     * Adds the scoped select field name to the caller's model and renders the select template; the
     * options come from the model already filled by the caller.
     */
    static String handleSelectPreselection(HxOp op, Map<String, Object> model, String pos) {
        model.put("form-select", op.scope(FORM_SELECT + pos));
        try {
            Handlebars hbs = new Handlebars();
            BIFile hbsFile = (BIFile) BOrd.make("module://" + LEX_MODULE_KEY + "/rc/widget/popup/select_preselection.hbs").get();
            String templateContent = BajaFileUtil.readString(hbsFile);
            Template template = hbs.compileInline(templateContent);
            return template.apply(model);
        } catch (IOException e) {
            return "" + e.getLocalizedMessage();
        }
    }

    /**
     * Builds the control part: buttons first, then the preselection control rendered from the same
     * model, then the wrapper template.
     */
    static String handlePopupControl(HxOp op, BComponent component, BOasPopupMode mode, Lexicon lex, String pos) {
        Map<String, Object> model = new HashMap<>();
        // handlePopupMode must run first, because the preselection templates read the button and
        // visibility entries it places in the model.
        handlePopupMode(op, mode, component, model);
        String preselection = null;
        if (isNumericAndWritable(component)) {
            preselection = handleSliderPreselection(op, component, lex, model, pos);
        } else if (isBooleanAndWritable(component) || isEnumAndWritable(component)) {
            preselection = handleSelectPreselection(op, model, pos);
        } else {
            preselection = "<p> could not eval component type " + component.getType() + "</p>";
        }
        // The rendered fragment replaces the preselection map under the same key, and SafeString
        // stops Handlebars from escaping its HTML in the wrapper.
        model.put(HBS_PRESELECTION, new Handlebars.SafeString(preselection));

        try {
            Handlebars hbs = new Handlebars();
            BIFile hbsFile = (BIFile) BOrd.make("module://" + LEX_MODULE_KEY + "/rc/widget/popup/popup_controls.hbs").get();
            String templateContent = BajaFileUtil.readString(hbsFile);
            Template template = hbs.compileInline(templateContent);
            return template.apply(model);
        } catch (IOException e) {
            return "" + e.getLocalizedMessage();
        }
    }

    /**
     * Produces type-specific extra data for the client: a quoted units string for numeric points,
     * a JSON object for boolean and enum points, and "" otherwise.
     */
    static String handleExtra(BComponent component) {
        if (isNumericAndWritable(component)) {
            // The units facet, or "" without one, is wrapped in double quotes so the result reads
            // as a JSON string literal.
            return "\"" + Objects.toString(component.get(SLOT_FACETS).as(BFacets.class).get("units"), "") + "\"";
        } else if (isBooleanAndWritable(component)) {
            BFacets facets = (BFacets) component.get(SLOT_FACETS);

            // These casts expect both text facets to be BString; a missing facet puts a null into
            // the JSON object.
            BString trueText = (BString) facets.get("trueText");
            BString falseText = (BString) facets.get("falseText");

            // true text, false text, selected
            JSONObject range = new JSONObject();
            range.put("true", trueText);
            range.put("false", falseText);
            range.put("selected", getRawValue(component));
            return range.toString();
        } else if (isEnumAndWritable(component)) {
            // Each ordinal of the range becomes a key mapped to its display tag, plus a "selected"
            // key with the current ordinal; a range of 0 and 1 with the current ordinal 1 yields
            // keys "0", "1" and "selected" set to 1.
            JSONObject range = new JSONObject();
            BEnumRange enumRange = component.get(SLOT_FACETS).as(BFacets.class).get("range").as(BEnumRange.class);
            BDynamicEnum dynamicEnum = BDynamicEnum.make(enumRange);
            for (int ordinal : dynamicEnum.getRange().getOrdinals()) {
                String tag = dynamicEnum.getRange().get(ordinal).getDisplayTag(null);
                range.put(String.valueOf(ordinal), tag);
            }
            range.put("selected", getRawValue(component));
            return range.toString();
        }
        return "";
    }

    /**
     * Short type name for the client; the check order means a point matching several interfaces
     * reports the first match, as every other dispatcher here does.
     */
    static String evalComponentType(BComponent component) {
        if (isNumericAndWritable(component)) {
            return "numeric";
        } else if (isBooleanAndWritable(component)) {
            return "digital";
        } else if (isEnumAndWritable(component)) {
            return "enum";
        }
        return "unsupported";
    }

    /**
     * Where the process methods read the entered value: the Hx op's form fields, or what a
     * Workbench dialog asks for.
     */
    public interface FormValues {
        String getFormValue(String name);
    }

    static void processEmergencyOverrideEvent(BComponent overrideComponent, HxOp op, String pos) {
        // Adapts the HxOp to FormValues through its getFormValue, so Hx requests and other callers
        // share one implementation.
        processEmergencyOverrideEvent(overrideComponent, op::getFormValue, pos);
    }

    /**
     * Invokes the emergency action that fits the point type with the value entered under the
     * pos-suffixed field.
     */
    public static void processEmergencyOverrideEvent(BComponent overrideComponent, FormValues op, String pos) {
        Action emergencyOverride = null;
        BValue argument = null;

        if (isNumericAndWritable(overrideComponent)) {
            String formSlider = op.getFormValue(FORM_SLIDER + pos);
            // When the slider field is absent, argument stays null and the action is invoked with no
            // argument.
            if (null != formSlider) {
                argument = BDouble.make(formSlider);
            }
            emergencyOverride = overrideComponent.getAction(ACTION_EMERGENCY_OVERRIDE);
        } else if (isBooleanAndWritable(overrideComponent)) {

            String formSelect = op.getFormValue(FORM_SELECT + pos);
            // Boolean.parseBoolean gives false for a missing field or any text other than "true"
            // in any case, so those requests run emergencyInactive.
            boolean value = Boolean.parseBoolean(formSelect);

            if (value) {
                emergencyOverride = overrideComponent.getAction(ACTION_EMERGENCY_ACTIVE);
            } else {
                emergencyOverride = overrideComponent.getAction(ACTION_EMERGENCY_INACTIVE);
            }
        } else if (isEnumAndWritable(overrideComponent)) {

            BEnumRange range = (BEnumRange) overrideComponent.get(SLOT_FACETS).as(BFacets.class).get("range");
            String formSelect = op.getFormValue(FORM_SELECT + pos);
            // A missing or non-numeric select value makes parseInt throw NumberFormatException
            // before any action is invoked.
            int ordinal = Integer.parseInt(formSelect);
            // An ordinal outside the point's range returns without invoking anything.
            if (!range.isOrdinal(ordinal)) {
                return;
            }
            argument = range.get(ordinal);
            emergencyOverride = overrideComponent.getAction(ACTION_EMERGENCY_OVERRIDE);

        } else {
            // Unsupported types are only reported on standard output; no exception reaches the
            // caller.
            System.out.println(String.format(LOG_NOT_A_VALID, overrideComponent.getTypeDisplayName(null)));
            return;
        }
        overrideComponent.invoke(emergencyOverride, argument);
    }

    /**
     * Emergency auto takes no argument, so only the point type is checked before invoking it with
     * null.
     */
    public static void processEmergencyAutoEvent(BComponent overrideComponent) {

        if (isNumericAndWritable(overrideComponent) || isBooleanAndWritable(overrideComponent) || isEnumAndWritable(overrideComponent)) {
            Action emergencyAuto = overrideComponent.getAction(ACTION_EMERGENCY_AUTO);
            overrideComponent.invoke(emergencyAuto, null);
        } else {
            System.out.println(String.format(LOG_NOT_A_VALID, overrideComponent.getTypeDisplayName(null)));
        }
    }

    static void processOverrideEvent(BComponent overrideComponent, HxOp op, String pos) {
        processOverrideEvent(overrideComponent, op::getFormValue, pos);
    }

    /**
     * Same dispatch as processEmergencyOverrideEvent, but the arguments are override objects for
     * the ordinary override actions.
     */
    public static void processOverrideEvent(BComponent overrideComponent, FormValues op, String pos) {
        Action overrideAction = null;
        BValue argument = null;

        if (isNumericAndWritable(overrideComponent)) {
            String formSlider = op.getFormValue(FORM_SLIDER + pos);
            if (null != formSlider) {
                double overrideValue = Double.parseDouble(formSlider);
                // The parsed slider value is wrapped in BNumericOverride; a missing field leaves
                // the argument null.
                argument = new BNumericOverride(overrideValue);
            }
            overrideAction = overrideComponent.getAction(ACTION_OVERRIDE);
        } else if (isBooleanAndWritable(overrideComponent)) {

            String formSelect = op.getFormValue(FORM_SELECT + pos);
            boolean value = Boolean.parseBoolean(formSelect);

            if (value) {
                overrideAction = overrideComponent.getAction(ACTION_ACTIVE);
                // Boolean override carries its value in the chosen action, so a plain BOverride is
                // passed for both active and inactive.
                argument = new BOverride();
            } else {
                overrideAction = overrideComponent.getAction(ACTION_INACTIVE);
                argument = new BOverride();
            }
        } else if (isEnumAndWritable(overrideComponent)) {

            BEnumRange range = (BEnumRange) overrideComponent.get(SLOT_FACETS).as(BFacets.class).get("range");
            String formSelect = op.getFormValue(FORM_SELECT + pos);
            int ordinal = Integer.parseInt(formSelect);
            if (!range.isOrdinal(ordinal)) {
                return;
            }
            // The ordinal is checked against the range above, then wrapped with that range so the
            // override value keeps its tags.
            argument = new BEnumOverride(BDynamicEnum.make(ordinal, range));
            overrideAction = overrideComponent.getAction(ACTION_OVERRIDE);

        } else {
            // A null component fails every instanceof test and lands here, and this check keeps
            // the message from calling a method on null.
            System.out.println(String.format(LOG_NOT_A_VALID, overrideComponent != null ? overrideComponent.getTypeDisplayName(null) : "NULL"));
            return;
        }

        overrideComponent.invoke(overrideAction, argument);
    }

    public static void processAutoEvent(BComponent overrideComponent) {
        // The action is looked up before the type check, so the component must not be null here.
        Action autoAction = overrideComponent.getAction(ACTION_AUTO);

        if (isNumericAndWritable(overrideComponent) || isBooleanAndWritable(overrideComponent) || isEnumAndWritable(overrideComponent)) {
            overrideComponent.invoke(autoAction, null);
        } else {
            System.out.println(String.format(LOG_NOT_A_VALID, overrideComponent.getTypeDisplayName(null)));
        }
    }

    static void processSetEvent(BComponent overrideComponent, HxOp op, String pos) {
        processSetEvent(overrideComponent, op::getFormValue, pos);
    }

    /**
     * Writes the entered value through the set action, with BDouble, BBoolean or the range's enum
     * as the argument depending on the type.
     */
    public static void processSetEvent(BComponent overrideComponent, FormValues op, String pos) {
        Action setAction = overrideComponent.getAction(ACTION_SET);
        BValue argument = null;
        if (isNumericAndWritable(overrideComponent)) {
            String formSlider = op.getFormValue(FORM_SLIDER + pos);
            if (null != formSlider) {
                argument = BDouble.make(formSlider);
            }
        } else if (isBooleanAndWritable(overrideComponent)) {
            String formSelect = op.getFormValue(FORM_SELECT + pos);
            argument = BBoolean.make(formSelect);
        } else if (isEnumAndWritable(overrideComponent)) {

            BEnumRange range = (BEnumRange) overrideComponent.get(SLOT_FACETS).as(BFacets.class).get("range");
            String formSelect = op.getFormValue(FORM_SELECT + pos);
            int ordinal = Integer.parseInt(formSelect);
            if (!range.isOrdinal(ordinal)) {
                return;
            }
            // The enum argument is the range's own entry for the ordinal, checked just above.
            argument = range.get(ordinal);

        } else {
            System.out.println(String.format(LOG_NOT_A_VALID, overrideComponent.getTypeDisplayName(null)));
            return;
        }
        overrideComponent.invoke(setAction, argument);
    }

    /**
     * For boolean points either emergencyActive or emergencyInactive is enough; numeric and enum
     * points need emergencyOverride; other types never have it.
     */
    static boolean hasEmergencyOverridePermission(Context op, BComponent component) {
        if (isBooleanAndWritable(component)) {
            return hasPermission(op, component, ACTION_EMERGENCY_ACTIVE) || hasPermission(op, component, ACTION_EMERGENCY_INACTIVE);
        } else if (isNumericAndWritable(component)) {
            return hasPermission(op, component, ACTION_EMERGENCY_OVERRIDE);
        } else if (isEnumAndWritable(component)) {
            return hasPermission(op, component, ACTION_EMERGENCY_OVERRIDE);
        } else {
            return false;
        }
    }

    static boolean hasEmergencyAutoPermission(Context op, BComponent component) {
        return hasPermission(op, component, ACTION_EMERGENCY_AUTO);
    }

    /**
     * Same rule as the emergency check, for the ordinary active, inactive and override actions.
     */
    static boolean hasOverridePermission(Context op, BComponent component) {

        if (isBooleanAndWritable(component)) {
            return hasPermission(op, component, ACTION_ACTIVE) || hasPermission(op, component, ACTION_INACTIVE);
        } else if (isNumericAndWritable(component)) {
            return hasPermission(op, component, ACTION_OVERRIDE);
        } else if (isEnumAndWritable(component)) {
            return hasPermission(op, component, ACTION_OVERRIDE);
        } else {
            return false;
        }
    }

    static boolean hasAutoPermission(Context op, BComponent component) {
        return hasPermission(op, component, ACTION_AUTO);
    }

    static boolean hasSetPermission(Context op, BComponent component) {
        return hasPermission(op, component, ACTION_SET);
    }

    /**
     * A slot may be invoked when it is not hidden and either the user has admin invoke, or the
     * slot is flagged operator and the user has operator invoke.
     */
    private static boolean hasPermission(Context op, BComponent component, String slotName) {
        try {
            BPermissions permissions = component.getPermissions(op);
            Slot slot = component.getSlot(slotName);

            boolean hasOperatorInvoke = Flags.has(component, slot, Flags.OPERATOR) && permissions.hasOperatorInvoke();
            boolean hasAdminInvoke = permissions.hasAdminInvoke();
            boolean isHidden = Flags.has(component, slot, Flags.HIDDEN);

            return !isHidden && (hasOperatorInvoke || hasAdminInvoke);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Formats the feedback point's value, first resolving the ORD on its own and then relative to
     * the page's base ORD.
     */
    static String formatFeedbackValue(BOrd feedback, HxOp op) {
        try {
            BObject obj = feedback.get();
            return BFormat.format(FORMAT, obj);
        } catch (Exception e) {
            System.out.println("could not resolve directly");
        }
        try {
            // resolve relative to the station when the direct lookup fails
            OrdTarget ordTarget = op.getBaseOrdTarget();
            // The base ORD without its view query is resolved against the station and used as the
            // base for the feedback ORD, which lets relative feedback ORDs resolve.
            BObject feedbackObject = feedback.resolve(ordTarget.getOrdWithoutViewQuery().get(Sys.getStation())).get();
            return BFormat.format(FORMAT, feedbackObject);
        } catch (Exception e2) {
            System.err.println("could not resolve feedback ORD: " + e2.getLocalizedMessage());
        }
        return HBS_DEFAULT_VALUE;
    }

    /**
     * Rejects NaN and both infinities; a null argument would throw on unboxing.
     */
    static boolean isValidNumber(Double number) {
        return !Double.isInfinite(number)
                && !Double.isNaN(number);
    }

    /**
     * The key of the op's open popup under the scope name: its user and scope, so one popup of one
     * binding on one user's page.
     */
    static String popupKey(HxOp op, String scope) {
        // The user's string form and the scoped name are joined by a space.
        return op.getUser() + " " + op.scope(scope);
    }

    static boolean isVirtual(Object obj) {
        return obj instanceof BVirtualComponent;
    }

    /**
     * Each point check needs both the value interface and BIWritablePoint, so read-only points
     * count as unsupported everywhere.
     */
    static boolean isNumericAndWritable(Object obj) {
        return obj instanceof BINumeric && obj instanceof BIWritablePoint;
    }

    static boolean isBooleanAndWritable(Object obj) {
        return obj instanceof BIBoolean && obj instanceof BIWritablePoint;
    }

    static boolean isEnumAndWritable(Object obj) {
        return obj instanceof BIEnum && obj instanceof BIWritablePoint;
    }

    /**
     * Returns the out value in a plain Java form: numeric rounded to two decimals, boolean as its
     * value, enum as its ordinal, null otherwise.
     */
    static Object getRawValue(BComponent component) {

        if (isNumericAndWritable(component)) {
            BStatusNumeric out = (BStatusNumeric) component.get("out");
            // Rounding to two places: 21.456 becomes 2145.6, rounds to 2146, and divides back to
            // 21.46.
            return Math.round(out.getValue() * 100.0) / 100.0;
        } else if (isBooleanAndWritable(component)) {
            BStatusBoolean out = (BStatusBoolean) component.get("out");
            return out.getValue();
        } else if (isEnumAndWritable(component)) {
            BStatusEnum out = (BStatusEnum) component.get("out");
            return out.getValue().getOrdinal();
        } else {
            return null;
        }
    }

    /**
     * Formats with thousands grouping and a fixed number of decimals for the given language tag; a
     * negative precision is treated as 0.
     */
    static String formatDouble(String locale, int precision, double value) {
        if (precision < 0) {
            precision = 0;
        }
        // For precision 2 the pattern is "%,.2f", so 1234.5 gives "1,234.50" for "en" and
        // "1.234,50" for "de".
        String format = "%,." + precision + "f";
        String result;


        try {
            result = String.format(Locale.forLanguageTag(locale), format, value);
        } catch (IllegalFormatException ife) {
            result = String.valueOf(value);
        } catch (NullPointerException npe) {
            // Locale.forLanguageTag throws NullPointerException for a null tag, so a null locale
            // falls back to the station's language.
            result = String.format(Locale.forLanguageTag(Sys.getLanguage()), format, value);
        }
        return result;
    }

    static String getRandomLeft() {
        // Horizontal popup position between 44% and 48%, so popups opened one after another do not
        // sit exactly on top of each other.
        return 45 + getRandomOffset() + "%";
    }

    static String getRandomTop() {
        // Vertical popup position between 19% and 23%, using the same offset.
        return 20 + getRandomOffset() + "%";
    }

    private static int getRandomOffset() {
        int min = -1;
        int max = 3;
        int range = max - min + 1;
        // Math.random() times a range of 5 truncates to 0 to 4, and adding min gives -1 to 3; for
        // example 0.9 gives 4.5, then 4, then an offset of 3.
        return (int) (Math.random() * range) + min;
    }

}
