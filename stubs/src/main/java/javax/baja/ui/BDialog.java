// Stand-in for the Niagara framework: a dialog opened in a shell. It prints itself (title, modal or
// not, its lines and its numbered choices) and reads the user's answers, one a line, from standard
// input, or from the reader the host hands it with BDialog.setInput.
package javax.baja.ui;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

import javax.baja.sys.BObject;

public class BDialog extends BObject
{
  /** A dialog over the shell; the stand-in's shells have no window, so only title and modal show. */
  public BDialog(BWidgetShell shell, String title, boolean modal) { this.title = title; this.modal = modal; }

  public void addLine(String line) { lines.add(line); }

  /**
   * Shows the dialog and waits for a choice: its index, or -1 when the dialog is closed without
   * one (no choices, an empty or unknown answer, the end of input).
   */
  public int open(String... choices)
  {
    System.out.println("dialog \"" + title + "\" " + (modal ? "modal" : "not modal"));
    for (String line : lines) System.out.println("  " + line);
    for (int i = 0; i < choices.length; i++) System.out.println("  [" + (i + 1) + "] " + choices[i]);
    if (choices.length == 0) return -1;
    String answer = prompt("choice");
    try
    {
      int i = Integer.parseInt(answer.trim()) - 1;
      return i >= 0 && i < choices.length ? i : -1;
    }
    catch (NullPointerException | NumberFormatException e) { return -1; }
  }

  /** Asks for a text in the dialog: the line entered, or null at the end of input. */
  public String prompt(String label)
  {
    System.out.print("  " + label + ": ");
    try
    {
      if (in == null) in = new BufferedReader(new InputStreamReader(System.in));
      String answer = in.readLine();
      // Piped answers are echoed, so that the output reads as the dialog did.
      if (System.console() == null) System.out.println(answer == null ? "" : answer);
      return answer;
    }
    catch (IOException e) { throw new UncheckedIOException(e); }
  }

  /** The answers of the dialogs to come; null goes back to standard input. */
  public static void setInput(Reader answers) { in = answers == null ? null : new BufferedReader(answers); }

  private static BufferedReader in;

  private final String title;
  private final boolean modal;
  private final List<String> lines = new ArrayList<>();
}
