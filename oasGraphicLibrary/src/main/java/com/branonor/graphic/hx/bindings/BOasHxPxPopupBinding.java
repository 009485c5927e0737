package com.branonor.graphic.hx.bindings;

import com.github.jknack.handlebars.Handlebars;
import com.github.jknack.handlebars.Template;
import com.branonor.graphic.components.enums.BOasPopupMode;
import com.branonor.graphic.wb.bindings.BOasPopupBinding;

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
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.event.BInputEvent;
import javax.baja.ui.event.BMouseEvent;
import javax.baja.util.BFormat;
import javax.baja.util.Lexicon;
import javax.servlet.http.HttpServletRequest;

/**
 * Hx agent for OasPopupBinding. It opens a popup on left click, pushes live values into it while
 * it is open, and handles the popup's button events. The singleton INSTANCE serves every op, so
 * it keeps the open popups by their user and scope: each user's popup opens and closes alone.
 */
@NiagaraType(
  agent = @AgentOn(
    types = "oasGraphicLibrary:OasPopupBinding"
  )
)
@NiagaraSingleton
public class BOasHxPxPopupBinding 
extends BHxPxBinding
{
  
  //region PX Insert
  
  public static final BOasHxPxPopupBinding INSTANCE = new BOasHxPxPopupBinding();

  @Override public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOasHxPxPopupBinding.class);

  //endregion PX Insert
  
  private final Set<String> openPopups = ConcurrentHashMap.newKeySet();
  
  /*
   Checks that the binding can be resolved and adds the stylesheet
   and script needed by the popup.
  */
  @Override
  public void write(HxOp op) throws Exception
  {
    // The cast relies on this agent being registered only for OasPopupBinding.
    BOasPopupBinding popupBinding = (BOasPopupBinding) op.get();
    if (!popupBinding.isBound())
    {
      System.out.println("Binding is currently not configured!");
      return;
    }

    BOrd ord = popupBinding.getOrd();
    // An ORD with variables cannot be resolved at this point. Returning here means neither the
    // stylesheet nor the popup script is added.
    if (ord.hasVariables())
    {
      System.out.println("currently has no resolvable ORD!");
      return;
    }

    BObject overrideObject = popupBinding.getTarget().get();
    // Virtual components must have their slots loaded before their properties can be read.
    if (HxPopupUtils.isVirtual(overrideObject))
    {
      System.out.println("Found a virtual component. Need to load slots!");
      ((BComponent) overrideObject).loadSlots();
    }
    
    op.addStyleSheet(BOrd.make("module://oasGraphicLibrary/rc/widget/popup/popup.css"));
    op.addJavaScript(BOrd.make("module://oasGraphicLibrary/rc/script/hx/binding/popupBinding.js"));
  }

  @Override
  public void update(int width, int height, boolean forceUpdate, HxOp op)
    throws Exception
  {
    super.update(width, height, forceUpdate, op);
    
    Lexicon lex = Lexicon.make("oasGraphicLibrary", op);
    op.addJavaScript(BOrd.make("module://oasGraphicLibrary/rc/script/hx/binding/popupBinding.js"));
    
    /*
     The base op is needed and will be passed to the writes below for this operation.
     This will allow us to render the content into the outer div and not into the new
     added popup html.
    */
    HxOp baseOp = (HxOp)op.getBase().getBase();
    BOasPopupBinding popupBinding = (BOasPopupBinding) op.get();
    // With an unbound binding, no hover styles are written and no values are pushed.
    if (!popupBinding.isBound())
    {
      return;
    }
    
    // The cursor and status-bar handlers are written only on a forced update, into the outer
    // element through baseOp.
    if (forceUpdate)
    {
      /*
         Only the pointer should be changed on hover. The status bar content should remain empty.
      */
      PropertiesCollection.Styles styles = new PropertiesCollection.Styles();
      styles.add("cursor", "pointer" );
      styles.write( baseOp );

      PropertiesCollection.Events events = new PropertiesCollection.Events();
      events.add( "onmouseover",  "window.status=\"\"; return true;");
      events.add( "onmouseout", "window.status=\"\"; return true;" );
      events.write( baseOp );
    }
    
    // Values are pushed only between a successful open in handle() and the oasPopupClose event in
    // process().
    if (!openPopups.contains(HxPopupUtils.popupKey(op, HxPopupUtils.POPUP_SCOPE)))
    {
      return;
    }

    /*
     Now we need to update the values of the binding. The content has to be written
     to the new added popup. For this a script function is called, which updates the
     values at the right place of the popup.
    */
    BObject overrideObject = popupBinding.getTarget().get();
    // The popup shows "--" when the feedback ORD has variables or fails to resolve.
    String feedback = "--";
    try
    {
      OrdTarget ordTarget = op.getBaseOrdTarget();
      BOrd feedbackOrd = popupBinding.getFeedback();
      if (!feedbackOrd.hasVariables())
      {
        // The feedback ORD is resolved against the station, relative to the page's base ORD with
        // its view query stripped.
        BObject feedbackObject = feedbackOrd.resolve(ordTarget.getOrdWithoutViewQuery().get(Sys.getStation())).get();
        if (HxPopupUtils.isVirtual(feedbackObject))
        {
          ((BComponent)feedbackObject).loadSlots();
        }
        feedback = BFormat.format("%out.value%", feedbackObject);
      }
    } catch (Exception e)
    {
      /*
       Feedback could not be resolved (wrong ORD definitions)
      */
      System.err.println("could not resolve feedback ORD: " + e.getLocalizedMessage());
    }
    
    String txt = lex.get("Popup.override.status.auto.label");
    String style = "status-auto";
    // The cast assumes the target is a status value. An overridden status switches both the label
    // and the CSS class to the manual variant.
    if (((BIStatusValue) overrideObject).getStatus().isOverridden())
    {
      txt = lex.get("Popup.override.status.overridden.label");
      style = "status-manual";
    }

    // This must be the same scope name that handle() passes as the popup handle, so the script
    // updates the popup it created.
    String id = op.scope("popup");
    HtmlWriter out = op.getHtmlWriter();
    out.w(String.format("try { update_popup_values(\"%s\", \"%s\", \"%s\", { text: \"%s\", style: \"%s\"}) } catch (err) { console.log(err); }",
                         id, HxUtil.escapeJsStringLiteral(BFormat.format("%out.value%", overrideObject)), HxUtil.escapeJsStringLiteral(feedback), txt, style));
  }

  /**
   * Returns false for requests that are not Hx events or that target another path, leaving them to
   * other handlers. Any other request returns true, even when the event id is unknown.
   */
  public boolean process(HxOp op) throws Exception
  {
    //
    // verify that this is an event
    //
    HttpServletRequest request = op.getRequest();
    String contentType = request.getContentType();
    if (contentType == null || !contentType.startsWith("application/x-niagara-hx-event"))
      return false;
    
    //
    // verify the path to this component
    //
    if (!request.getHeader("x-niagara-hx-path").equals(op.getPath()))
      return false;
    
    BOasPopupBinding popupBinding = (BOasPopupBinding) op.get();
    
    BComponent overrideComponent = popupBinding.getTarget().getComponent();
    
    // Determine the type of event 
    String eventId = request.getHeader("x-niagara-hx-eventId");
    // Closing stops update() from pushing values to this user's popup. Unrecognised event ids fall through
    // with no effect.
    if (eventId.equals("oasPopupClose"))
    {
      openPopups.remove(HxPopupUtils.popupKey(op, HxPopupUtils.POPUP_SCOPE));
    }            
    else if (eventId.equals("oasPopupEmergencyOverride")) 
    {
      HxPopupUtils.processEmergencyOverrideEvent(overrideComponent, op, "");
    }
    else if (eventId.equals("oasPopupEmergencyAuto"))
    {
      HxPopupUtils.processEmergencyAutoEvent(overrideComponent);
    }
    else if (eventId.equals("oasPopupOverride"))
    {
      HxPopupUtils.processOverrideEvent(overrideComponent, op, "");
    }
    else if (eventId.equals("oasPopupAuto"))
    {
      HxPopupUtils.processAutoEvent(overrideComponent);
    }
    else if (eventId.equals("oasPopupSet"))
    {
      HxPopupUtils.processSetEvent(overrideComponent, op, "");
    }
    
    return true;
  }

  @Override
  public void handle(BInputEvent event, HxOp op) throws Exception 
  {
    Lexicon lex = Lexicon.make("oasGraphicLibrary", op);
    
    if (!(event instanceof BMouseEvent)) 
    {
      return;
    }
    
    BMouseEvent mouseEvent = (BMouseEvent) event;
    
    int eventId = event.getId();
    // mouse pressed / released event ids
    if ((eventId >= MouseEvent.MOUSE_PRESSED) && (eventId <= MouseEvent.MOUSE_RELEASED))
    {
      // Only events with button 1 down open the popup.
      if(!mouseEvent.isButton1Down())
      {
        return;
      }

      BOasPopupBinding popupBinding = (BOasPopupBinding)op.get();

      //
      // update popup content
      //
      BObject overrideObject;
      try 
      {
        overrideObject = popupBinding.getTarget().get();
      } 
      catch (Exception e) 
      {
        System.out.println("could not resolve bound ord! " + e.getLocalizedMessage());
        return;
      }
      
      BOrd feedback = popupBinding.getFeedback();
      String title = popupBinding.getTitle().format(overrideObject);
      BOasPopupMode mode = popupBinding.getPopupMode();
      String jsMethod = "";
      
      
      Map<String, Object> model = new HashMap<>();
      Handlebars hbs = new Handlebars();
      BIFile hbsFile = null;
      String content = null;
      Template template = null;
      
      
      BComponent overrideComponent = overrideObject.asComponent();
      overrideComponent.loadSlots();
      // The lease keeps the target subscribed while its status and controls are rendered.
      overrideComponent.lease(2);
      
      String extra = HxPopupUtils.handleExtra(overrideComponent);
      model.put("status", new Handlebars.SafeString(HxPopupUtils.handlePopupStatus(op, overrideComponent, feedback, lex)));
      model.put("controls", new Handlebars.SafeString(HxPopupUtils.handlePopupControl(op, overrideComponent, mode, lex, "")));
      
      // The checks run in order: numeric, then boolean, then enum, and the first match picks the
      // template and JS function. An unsupported type only logs and returns, so the popup stays
      // open or closed as it was.
      if(HxPopupUtils.isNumericAndWritable(overrideComponent))
      {
        hbsFile = (BIFile) BOrd.make("module://oasGraphicLibrary/rc/widget/popup/numeric/OasNumericPopup.hbs").get();
        content = BajaFileUtil.readString(hbsFile);
        template = hbs.compileInline(content);
        jsMethod = "show_numeric_popup";
      }
      else if(HxPopupUtils.isBooleanAndWritable(overrideComponent))
      {
        hbsFile = (BIFile) BOrd.make("module://oasGraphicLibrary/rc/widget/popup/digital/OasDigitalPopup.hbs").get();
        content = BajaFileUtil.readString(hbsFile);      
        template = hbs.compileInline(content);
        jsMethod = "show_digital_popup";
      }
      else if (HxPopupUtils.isEnumAndWritable(overrideComponent))
      {
        hbsFile = (BIFile) BOrd.make("module://oasGraphicLibrary/rc/widget/popup/enum/OasEnumPopup.hbs").get();
        content = BajaFileUtil.readString(hbsFile);      
        template = hbs.compileInline(content);
        jsMethod = "show_enum_popup";
      }
      else
      {
        System.out.println(String.format("ObjectType: '%s' is not supported", overrideObject.getTypeDisplayName(Context.NULL)));
        return;
      }
      
      model.put("title", title);
      model.put("handle", op.scope("popup"));
      // Each popup opens at a random position.
      model.put("left", HxPopupUtils.getRandomLeft());
      model.put("top", HxPopupUtils.getRandomTop());
      
      content = template.apply(model);

      boolean isModal = popupBinding.getModal();
      HtmlWriter out = op.getHtmlWriter();
      // The rendered HTML is escaped as a JS string literal. extra is inserted unquoted as a JS
      // expression. op.getPath() is passed so the popup's events can carry the path that process()
      // checks.
      out.w(String.format("try{%s('%s', \"%s\", %s, \"%s\", %s);} catch (err) {console.log(err);}%n",
                           jsMethod, op.getPath(), op.scope("popup"), isModal, HxUtil.escapeJsStringLiteral(content), extra));
      
      // The popup counts as open only after the open script has been written.
      openPopups.add(HxPopupUtils.popupKey(op, HxPopupUtils.POPUP_SCOPE));
      
    }
  }
}
