/*
 * Serves the browser side of the double popup binding, which shows two override points in one
 * popup: a top point from the binding's target and a bottom point from its second ord. A left
 * mouse press or release runs handle, which renders a Handlebars template with status and controls
 * for both points, writes a script call that shows it, and records the popup as open in the shared
 * openPopups set. While that entry exists, each update writes script calls that refresh each
 * half's value, feedback and auto or overridden label. process takes posted hx events, routes
 * override, auto, set and emergency actions to HxPopupUtils for the half named by the request
 * path, and removes the entry on close. write only adds the stylesheet and script, and only once
 * the binding is bound and neither ord carries variables.
 */
package com.branonor.graphic.hx.bindings;

import com.github.jknack.handlebars.Handlebars;
import com.github.jknack.handlebars.Template;
import com.branonor.graphic.components.enums.BOasPopupMode;
import com.branonor.graphic.wb.bindings.BOasDoublePopupBinding;
import com.tridium.json.JSONArray;
import com.tridium.json.JSONObject;

import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.baja.file.BIFile;
import javax.baja.file.BajaFileUtil;
import javax.baja.hx.HxOp;
import javax.baja.hx.HxUtil;
import javax.baja.hx.PropertiesCollection;
import javax.baja.hx.px.binding.BHxPxBinding;
import javax.baja.io.HtmlWriter;
import javax.baja.naming.BOrd;
import javax.baja.naming.OrdTarget;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BIStatusValue;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.event.BInputEvent;
import javax.baja.ui.event.BMouseEvent;
import javax.baja.util.BFormat;
import javax.baja.util.Lexicon;
import javax.servlet.http.HttpServletRequest;

/**
 * Registered as agent on oasGraphicLibrary:OasDoublePopupBinding; every method casts op.get() to
 * BOasDoublePopupBinding, which holds only while the ops it receives come from that type.
 */
@NiagaraType(
        agent = @AgentOn( types = "oasGraphicLibrary:OasDoublePopupBinding")
)
@NiagaraSingleton
public class BOasHxPxDoublePopupBinding extends BHxPxBinding
{
    /**
     * The one shared instance. Because every op goes through it, popup state per user has to live
     * in openPopups under a key from HxPopupUtils.popupKey rather than in plain fields.
     */
    public static final BOasHxPxDoublePopupBinding INSTANCE = new BOasHxPxDoublePopupBinding();

    @Override
    public Type getType() { return TYPE; }

    public static final Type TYPE = Sys.loadType(BOasHxPxDoublePopupBinding.class);

    /**
     * The popups that handle has written and no oasPopupClose event has closed yet, by their user
     * and scope. The singleton serves every op, so each user's popup opens and closes alone.
     */
    private final Set<String> openPopups = ConcurrentHashMap.newKeySet();

    /**
     * Nothing visible is rendered here; write only checks that both ords are usable, loads virtual
     * slots, and registers the popup stylesheet and script.
     */
    @Override
    public void write(HxOp op) throws Exception
    {
        BOasDoublePopupBinding popupBinding = (BOasDoublePopupBinding)op.get();
        // An unbound binding returns before anything is added, and the stylesheet is added nowhere
        // else in this class.
        if (!popupBinding.isBound()) {
            System.out.println("Binding is currently not configured!");
            return;
        }
        BOrd ord = popupBinding.getOrd();
        BOrd secondOrd = popupBinding.getOrd2();
        // If either the target ord or the second ord still has variables, write stops before the
        // stylesheet and script are added.
        if (ord.hasVariables() || secondOrd.hasVariables()) {
            System.out.println("currently has no resolvable ORD!");
            return;
        }
        BObject overrideObjectTop  = popupBinding.getTarget().get();
        BObject overrideObjectBottom   = popupBinding.getOrd2().get();
        // When HxPopupUtils reports an object as virtual, its slots are loaded here so later reads
        // of its values find them.
        if (HxPopupUtils.isVirtual(overrideObjectTop)) {
            ((BComponent)overrideObjectTop).loadSlots();
        }
        if (HxPopupUtils.isVirtual(overrideObjectBottom)) {
            ((BComponent)overrideObjectBottom).loadSlots();
        }

        // load style and script for popup behaviour
        op.addStyleSheet(BOrd.make("module://oasGraphicLibrary/rc/widget/popup/popup.css"));
        // update adds this same script again, so the script is present even when write returned
        // early.
        op.addJavaScript(BOrd.make("module://oasGraphicLibrary/rc/script/hx/binding/popupBinding.js"));
    }

    @Override
    public void update(int width, int height, boolean forceUpdate, HxOp op) throws Exception
    {
        // The base update runs first, before any popup-specific output.
        super.update(width, height, forceUpdate, op);
        Lexicon lex = Lexicon.make("oasGraphicLibrary", op);

        // load script for popup behaviour
        op.addJavaScript(BOrd.make("module://oasGraphicLibrary/rc/script/hx/binding/popupBinding.js"));

        // Cursor style and mouse events are written through the op two levels up the base chain,
        // not through this binding's own op.
        HxOp baseOp = (HxOp)op.getBase().getBase();
        BOasDoublePopupBinding popupBinding = (BOasDoublePopupBinding)op.get();
        // An unbound binding gets no cursor, no events and no values.
        if (!popupBinding.isBound()) { return; }

        // The pointer cursor and the status-bar events are only written on a forced update, not on
        // ordinary ones.
        if (forceUpdate) {
            PropertiesCollection.Styles styles = new PropertiesCollection.Styles();
            styles.add("cursor", "pointer");
            styles.write(baseOp);

            PropertiesCollection.Events events = new PropertiesCollection.Events();
            events.add("onmouseover", "window.status=\"\"; return true;");
            events.add("onmouseout", "window.status=\"\"; return true;");
            events.write(baseOp);
        }

        // No popup values are written until handle has opened this user's popup, as only handle
        // adds it.
        if (!openPopups.contains(HxPopupUtils.popupKey(op, HxPopupUtils.DOUBLE_POPUP_SCOPE))) { return;} //don't waste cycles updating if popup isn't open

        // resolve top of 2-point popup
        BObject overrideObjectTop = popupBinding.getTarget().get();
        // The feedback stays "--" when the feedback ord has variables or when any step of
        // resolving or formatting throws.
        String feedbackTop = "--";
        try
        {
            // resolve feedback point
            OrdTarget ordTarget = op.getBaseOrdTarget();
            BOrd feedbackOrd = popupBinding.getFeedback();
            if (!feedbackOrd.hasVariables()) {
                // The feedback ord is resolved relative to the page's base ord with its view query
                // removed, which is itself resolved against the station.
                BObject feedbackObject = feedbackOrd.resolve(ordTarget.getOrdWithoutViewQuery().get(Sys.getStation())).get();
                if (HxPopupUtils.isVirtual(feedbackObject))
                    ((BComponent)feedbackObject).loadSlots();
                feedbackTop = BFormat.format("%out.value%", feedbackObject);
            }
        }
        catch (Exception e)
        {
            System.err.println("could not resolve feedback ORD: " + e.getLocalizedMessage());
        }

        // resolve bottom of 2-point popup
        BObject overrideObjectBottom = popupBinding.getOrd2().get();
        String feedbackBottom = "--";
        try
        {
            // resolve feedback point
            OrdTarget ordTarget = op.getBaseOrdTarget();
            // Same steps for the bottom half's feedback2. Each half has its own try, so a failure
            // here leaves the top result untouched.
            BOrd feedbackOrd = popupBinding.getFeedback2();
            if (!feedbackOrd.hasVariables()) {
                BObject feedbackObject = feedbackOrd.resolve(ordTarget.getOrdWithoutViewQuery().get(Sys.getStation())).get();
                if (HxPopupUtils.isVirtual(feedbackObject))
                    ((BComponent)feedbackObject).loadSlots();
                feedbackBottom = BFormat.format("%out.value%", feedbackObject);
            }
        }
        catch (Exception e)
        {
            System.err.println("could not resolve feedback2 ORD: " + e.getLocalizedMessage());
        }

        // Label and CSS class default to auto. An overridden status switches both; for example, an
        // overridden top point gets the overridden lexicon text and status-manual.
        String txtTop = lex.get("Popup.override.status.auto.label");
        String styleTop = "status-auto";
        if (((BIStatusValue)overrideObjectTop).getStatus().isOverridden()) {
            txtTop = lex.get("Popup.override.status.overridden.label");
            styleTop = "status-manual";
        }

        // This scoped id equals the sub-handle that handle put in the template, so
        // update_popup_values reaches the top half.
        String idTop = op.scope("double-popup-top");
        HtmlWriter out = op.getHtmlWriter();
        // The point value and feedback are escaped before being placed in double-quoted JS
        // arguments. The call is wrapped in try so a script error only logs to the browser
        // console.
        out.w(String.format(
                "try {update_popup_values(\"%s\", \"%s\", \"%s\", {text: \"%s\", style: \"%s\"})} catch (err) { console.log(err); }",
                idTop,
                HxUtil.escapeJsStringLiteral(BFormat.format("%out.value%", overrideObjectTop)),
                HxUtil.escapeJsStringLiteral(feedbackTop),
                txtTop,
                styleTop
        ));

        String txtBottom = lex.get("Popup.override.status.auto.label");
        String styleBottom = "status-auto";
        // Mirrors the top half: an overridden bottom point switches to the overridden text and
        // status-manual.
        if (((BIStatusValue)overrideObjectBottom).getStatus().isOverridden()) {
            txtBottom = lex.get("Popup.override.status.overridden.label");
            styleBottom = "status-manual";
        }

        // Matches sub-handle2 from handle, so these values land in the bottom half.
        String idBottom = op.scope("double-popup-bottom");
        out.w(String.format(
                "try {update_popup_values(\"%s\", \"%s\", \"%s\", {text: \"%s\", style: \"%s\"})} catch (err) { console.log(err); }",
                idBottom,
                HxUtil.escapeJsStringLiteral(BFormat.format("%out.value%", overrideObjectBottom)),
                HxUtil.escapeJsStringLiteral(feedbackBottom),
                txtBottom,
                styleBottom
        ));
    }

    @Override
    public boolean process(HxOp op) throws Exception
    {
        // get the request and path
        HttpServletRequest request = op.getRequest();

        // ignore if not looking for event messages
        String contentType = request.getContentType();
        String path = op.getPath();
        String hxPath = request.getHeader("x-niagara-hx-path");
        // Only hx event posts are taken here; returning false reports the request as not handled.
        if (!contentType.startsWith("application/x-niagara-hx-event")) { return false; }

        // ignore request if it doesn't match path
        if (!request.getHeader("x-niagara-hx-path").startsWith(path)) { return false; }

        BOasDoublePopupBinding popupBinding = (BOasDoublePopupBinding)op.get();

        BComponent overrideComponent = null;
        String pos = "";
        // The half is chosen by how the hx path ends. A path ending in top maps to the target
        // component with suffix -top, and one ending in bottom maps to the second ord's object
        // with -bottom. Any other ending logs the path and leaves the component null and the
        // suffix empty.
        if (hxPath.endsWith("top")) {
            overrideComponent = popupBinding.getTarget().getComponent();
            pos = "-top";
        } else if (hxPath.endsWith("bottom")) {
            overrideComponent = (BComponent)popupBinding.getOrd2().get();
            pos = "-bottom";
        } else {
            System.out.println("unknown popup part: " + hxPath);
        }
        String eventId = request.getHeader("x-niagara-hx-eventId");

        // process the event
        if (eventId.equals("oasPopupClose")) { // simply set the marker to false
            // Close only drops this user's popup, which stops update from pushing values to it.
            openPopups.remove(HxPopupUtils.popupKey(op, HxPopupUtils.DOUBLE_POPUP_SCOPE));
        } else if (eventId.equals("oasPopupEmergencyOverride")) {
            // Override, set and emergency override events pass op and the -top or -bottom suffix
            // along with the component; the auto variants pass only the component.
            HxPopupUtils.processEmergencyOverrideEvent(overrideComponent, op, pos);
        } else if (eventId.equals("oasPopupEmergencyAuto")) {
            HxPopupUtils.processEmergencyAutoEvent(overrideComponent);
        } else if (eventId.equals("oasPopupOverride")){
            HxPopupUtils.processOverrideEvent(overrideComponent, op, pos);
        } else if (eventId.equals("oasPopupAuto")){
            HxPopupUtils.processAutoEvent(overrideComponent);
        } else if (eventId.equals("oasPopupSet")){
            HxPopupUtils.processSetEvent(overrideComponent, op, pos);
        }
        // Every event post under this path is reported handled, even one whose eventId matches
        // none of the branches.
        return true;
    }

    @Override
    public void handle(BInputEvent event, HxOp op) throws Exception
    {
        Lexicon lex = Lexicon.make("oasGraphicLibrary", op);
        // Only mouse events can open the popup.
        if (!(event instanceof BMouseEvent)) { return; }
        BMouseEvent mouseEvent = (BMouseEvent)event;
        // In java.awt the ids from MOUSE_PRESSED to MOUSE_RELEASED cover press and release but not
        // click, and the popup opens only when button 1 is down.
        int eventId = event.getId();
        // listen on mouse press and release events
        if (eventId >= MouseEvent.MOUSE_PRESSED && eventId <= MouseEvent.MOUSE_RELEASED) {
            // sanity check and resolve ord
            if (!mouseEvent.isButton1Down()) { return; } // action is on left click

            BOasDoublePopupBinding popupBinding = (BOasDoublePopupBinding)op.get();

            // resolve top
            BObject overrideObjectTop;
            try
            {
                // If the target cannot be resolved, no popup is written and it stays open or
                // closed as it was.
                overrideObjectTop = popupBinding.getTarget().get();
            }
            catch (Exception e)
            {
                System.out.println("could not resolve bound ord! " + e.getLocalizedMessage());
                return;
            }
            BOrd feedbackTop = popupBinding.getFeedback();
            // The top title is the binding's title format applied to the resolved top object.
            String titleTop = popupBinding.getTitle().format(overrideObjectTop);
            BOasPopupMode mode = popupBinding.getPopupMode();

            // dataset model for popup
            Map<String, Object> model = new HashMap<>();

            // popup handle
            String mainHandle = op.scope("double-popup");
            // mainHandle names the whole popup. The template gets it as handle, and it is passed
            // again to show_double_popup.
            model.put("handle", mainHandle);
            model.put("head_title", popupBinding.getHeadTitle());

            // setup handlebars
            Handlebars hbs = new Handlebars();

            // compile OasDoublePopup handlebars template
            BIFile hbsFile = (BIFile)BOrd.make("module://oasGraphicLibrary/rc/widget/popup/double/OasDoublePopup.hbs").get();
            // The template file is read and compiled anew on every click.
            String templateContent = BajaFileUtil.readString(hbsFile);
            Template template = hbs.compileInline(templateContent);

            // lease top
            BComponent overrideComponent = overrideObjectTop.asComponent();
            // Slots are loaded and the component leased before HxPopupUtils reads its status,
            // controls and extra text.
            overrideComponent.loadSlots();
            overrideComponent.lease(2);

            String extraTop = HxPopupUtils.handleExtra(overrideComponent); // extra information, if any

            // SafeString keeps Handlebars from HTML-escaping the status and control markup that
            // HxPopupUtils returns.
            model.put("status", new Handlebars.SafeString(HxPopupUtils.handlePopupStatus(op, overrideComponent, feedbackTop, lex)));
            model.put("controls", new Handlebars.SafeString(HxPopupUtils.handlePopupControl(op, overrideComponent, mode, lex, "-top")));

            model.put("title", titleTop);
            // sub-handle is the same id update uses for the top half, which ties pushed values to
            // this part of the template.
            model.put("sub-handle", op.scope("double-popup-top"));

            // resolve bottom
            BObject overrideObjectBottom;
            try
            {
                overrideObjectBottom = popupBinding.getOrd2().get();
            }
            catch (Exception e)
            {
                System.out.println("could not resolve bound ord! " + e.getLocalizedMessage());
                // A bottom ord that cannot be resolved ends handle after the top was already
                // leased, and no popup is written.
                return;
            }
            BOrd feedbackBottom = popupBinding.getFeedback2();
            String titleBottom = popupBinding.getTitle2().format(overrideObjectBottom);
            // The bottom half reuses the binding's single popup mode, so both halves always share
            // one mode.
            BOasPopupMode modeBottom = popupBinding.getPopupMode();

            // lease bottom
            BComponent overrideComponentBottom = overrideObjectBottom.asComponent();
            overrideComponentBottom.loadSlots();
            overrideComponentBottom.lease(2);

            String extraBottom = HxPopupUtils.handleExtra(overrideComponentBottom); // extra information, if any

            model.put("status2", new Handlebars.SafeString(HxPopupUtils.handlePopupStatus(op, overrideComponentBottom, feedbackBottom, lex)));
            model.put("controls2", new Handlebars.SafeString(HxPopupUtils.handlePopupControl(op, overrideComponentBottom, modeBottom, lex, "-bottom")));

            model.put("title2", titleBottom);
            model.put("sub-handle2", op.scope("double-popup-bottom"));

            // extra
            JSONArray extraModel = new JSONArray();

            // The extras array holds the top entry first, then the bottom. Each entry carries the
            // component type from HxPopupUtils and its extra text.
            JSONObject firstExtra = new JSONObject();
            firstExtra.put("type", HxPopupUtils.evalComponentType(overrideComponent));
            firstExtra.put("extra", extraTop);

            JSONObject secondExtra = new JSONObject();
            secondExtra.put("type", HxPopupUtils.evalComponentType(overrideComponentBottom));
            secondExtra.put("extra", extraBottom);

            extraModel.put(firstExtra);
            extraModel.put(secondExtra);

            // popup style & content
            model.put("left", HxPopupUtils.getRandomLeft());
            // The left offset comes from HxPopupUtils.getRandomLeft, while the top offset is fixed
            // at 0px.
            model.put("top", "0px");

            String content = template.apply(model);
            // The modal flag is read from the binding at click time and passed to the script as a
            // raw true or false.
            boolean isModal = popupBinding.getModal();

            // write content to popup
            HtmlWriter out = op.getHtmlWriter();
            // The content is escaped as a JS string. isModal and the extras JSON are inserted as
            // raw literals. After writing, the popup is open, so update starts pushing values.
            out.w(String.format(
                    "try{show_double_popup('%s', \"%s\", %s, \"%s\", %s);} catch (err) {console.log(err);}%n",
                    op.getPath(), mainHandle, isModal, HxUtil.escapeJsStringLiteral(content), extraModel.toString()
            ));

            // update popup state
            openPopups.add(HxPopupUtils.popupKey(op, HxPopupUtils.DOUBLE_POPUP_SCOPE));
        }
    }
}
