/*
 * Builds an AWT panel for choosing a date-time filter: a description label, a Choice of seven
 * comparison operators, and two TDSpinner panels for date and time, all placed in a GridBag grid.
 * Callers get the panel from getTimeDateEntryPanel. They read or set the operator as an int code
 * and the instant as whole seconds since the epoch. Every constructor runs initTDE, which creates
 * all components, and the description must be set before that call because the label copies it
 * then.
 */
package hp.ov.jalarm;

import java.awt.Choice;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.text.Collator;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.SimpleTimeZone;

class TimeDateEntry {
   private String description = "";

   private Label label0;
   private Panel borderPanel1;
   private Label label3;

   private Choice choice1;
   private Label label1;
   private Panel dateSpinPanel;
   private Label label2;
   private Panel timeSpinPanel;
   private TDSpinner dateSpin;
   private TDSpinner timeSpin;

   /**
    * The int codes and the S-strings pair up in the same order as the items added to choice1. Each
    * S-string is both the visible item and the key getCompareOp matches against, so editing one
    * text changes both sides together.
    */
   static final int ALL = 0, LT = 1, LTE = 2, EQ = 3, NE = 4, GTE = 5, GT = 6;
   static final String SALL = MsgHandler.getString(29, "all   (<=>)");
   static final String SLT  = MsgHandler.getString(30, "before   (<)");
   static final String SLTE = MsgHandler.getString(31, "on or before   (<=)");
   static final String SEQ  = MsgHandler.getString(32, "on date   (==)");
   static final String SNE  = MsgHandler.getString(33, "not on date   (!=)");
   static final String SGTE = MsgHandler.getString(34, "on or after   (>=)");
   static final String SGT  = MsgHandler.getString(35, "after   (>)");

   /**
    * Joins the two spinner texts with a single space, which is the form gettime_t parses back.
    */
   public String getDateString() {
      return dateSpin.getDateString() + " " + timeSpin.getDateString();
   }

   /**
    * Parses the joined date and time text and returns whole seconds since the epoch. Unparseable
    * text is logged and yields 0, which a caller cannot tell apart from the epoch itself.
    */
   public long gettime_t() {
      long t = 0;

      //
      // get the date/time that the user should have entered.
      //
      String ds = dateSpin.getDateString();
      String ts = timeSpin.getDateString();

      String dt = ds + " " + ts;

      Date dd = null;
      try {
         // The parse expects a LONG-style date followed by a MEDIUM-style time in the default
         // locale, so the spinner texts must match these styles or the parse fails.
         DateFormat df = DateFormat.getDateTimeInstance(DateFormat.LONG,
                                                        DateFormat.MEDIUM);
         // SimpleTimeZone built only from an offset has no daylight rules, so the parse uses
         // ArgumentStore's fixed offset instead of the JVM's local zone.
         df.setTimeZone(new SimpleTimeZone(ArgumentStore.getTZmilliseconds(),
                                           "JWY"));
         dd = df.parse(dt);
      } catch (ParseException pe) {
         Debug.println(0,
                       "Error parsing date: " + dt +
                       " exception: "         + pe);
         return 0;
      }
      long dd_msecs = dd.getTime();
      // Integer division truncates toward zero: 1700 ms gives 1 s, and -1700 ms gives -1 s.
      t = dd_msecs / 1000;

      return t;
   }

   public void settime_t(long t) {
      long ms = t * 1000;  // java dates use milliseconds, not seconds

      // Both spinners receive the same instant, so the date and the time shown stay consistent; a
      // t above Long.MAX_VALUE/1000 wraps in the multiplication.
      dateSpin.resetTime(ms);
      timeSpin.resetTime(ms);
   }

   public int getCompareOp() {
      String cs = choice1.getSelectedItem();
      // A Collator for the default locale compares the selected text with each constant in turn,
      // from ALL to GT; a result of 0 counts as a match.
      Collator c = Collator.getInstance();

      if (c.compare(cs, SALL) == 0)
         return ALL;

      if (c.compare(cs, SLT) == 0)
         return LT;

      if (c.compare(cs, SLTE) == 0)
         return LTE;

      if (c.compare(cs, SEQ) == 0)
         return EQ;

      if (c.compare(cs, SNE) == 0)
         return NE;

      if (c.compare(cs, SGTE) == 0)
         return GTE;

      if (c.compare(cs, SGT) == 0)
         return GT;

      // something is in error, default to EQ
      Debug.println(2,
                    "Warning: Unknown compare operator: " + cs +
                    " defaulting to EQ");

      // The fallback here is EQ, while setCompareOp falls back to ALL for an unknown code.
      return EQ;
   }

   /**
    * select the current compare operator.
    */
   public void setCompareOp(int op) {
      if (op == ALL) {
         choice1.select(SALL);
         return;
      }

      if (op == LT) {
         choice1.select(SLT);
         return;
      }

      if (op == LTE) {
         choice1.select(SLTE);
         return;
      }

      if (op == EQ) {
         choice1.select(SEQ);
         return;
      }

      if (op == NE) {
         choice1.select(SNE);
         return;
      }

      if (op == GTE) {
         choice1.select(SGTE);
         return;
      }

      if (op == GT) {
         choice1.select(SGT);
         return;
      }

      Debug.println(2,
                    "Unknown op: "                +
                    op                            +
                    " defaulting to ALL categories");

      // Any code outside 0 to 6 is logged and selects the ALL item.
      choice1.select(SALL);
      return;
   }

   public Panel getTimeDateEntryPanel() {
      return borderPanel1;
   }

   /**
    * Puts labels in column 1 and controls in column 2 across rows 0 to 3, with the description
    * spanning both columns in row 0. The date dt seeds both spinners.
    */
   public void initTDE(Date dt)
   {
      borderPanel1 = new Panel();
      GridBagLayout gb1 = new GridBagLayout();
      borderPanel1.setLayout(gb1);
      GridBagConstraints c;    // placeholder to manipulate gridbag

      //
      // Description...
      //
      label0 = new Label(description);

      c = new GridBagConstraints();
      c.gridx = 1;
      c.gridy = 0;
      c.weightx = 1;
      c.weighty = 1;
      c.gridwidth = 2;
      c.gridheight = 1;
      c.fill = GridBagConstraints.NONE;
      c.insets = new Insets(2, 2, 2, 2);
      gb1.setConstraints(label0, c);
      borderPanel1.add(label0);

      //
      // Comparison Criteria...
      //
      label3 = new Label(MsgHandler.getString(36, "Criteria:"));

      c = new GridBagConstraints();
      c.gridx = 1;
      c.gridy = 1;
      c.weightx = 1;
      c.weighty = 1;
      c.fill = GridBagConstraints.NONE;
      c.insets = new Insets(2, 2, 2, 2);
      gb1.setConstraints(label3, c);
      borderPanel1.add(label3);

      //
      // Comparison criteria's value...
      //
      choice1 = new Choice();
      choice1.addItem(SALL);
      choice1.addItem(SLT);
      choice1.addItem(SLTE);
      choice1.addItem(SEQ);
      choice1.addItem(SNE);
      choice1.addItem(SGTE);
      choice1.addItem(SGT);

      c = new GridBagConstraints();
      c.gridx = 2;
      c.gridy = 1;
      c.weightx = 1;
      c.weighty = 1;
      c.fill = GridBagConstraints.HORIZONTAL;
      c.insets = new Insets(2, 2, 2, 2);
      gb1.setConstraints(choice1, c);
      borderPanel1.add(choice1);

      //
      // Date...
      //
      label1 = new Label(MsgHandler.getString(37, "Date:"));

      c = new GridBagConstraints();
      c.gridx = 1;
      c.gridy = 2;
      c.weightx = 1;
      c.weighty = 1;
      c.fill = GridBagConstraints.NONE;
      c.insets = new Insets(2, 2, 2, 2);
      gb1.setConstraints(label1, c);
      borderPanel1.add(label1);

      //
      // Date value...
      //
      dateSpin = new TDSpinner(dt, 2);
      dateSpinPanel = dateSpin.getTDSPanel();
      c = new GridBagConstraints();
      c.gridx = 2;
      c.gridy = 2;
      c.weightx = 1;
      // A weighty of 4, against 1 on the label rows, gives the spinner rows most of any extra
      // vertical space.
      c.weighty = 4;
      c.fill = GridBagConstraints.HORIZONTAL;
      c.insets = new Insets(2, 2, 2, 2);
      gb1.setConstraints(dateSpinPanel, c);
      borderPanel1.add(dateSpinPanel);

      //
      // Time...
      //
      label2 = new Label(MsgHandler.getString(38, "Time:"));

      c = new GridBagConstraints();
      c.gridx = 1;
      c.gridy = 3;
      c.weightx = 1;
      c.weighty = 1;
      c.fill = GridBagConstraints.NONE;
      c.insets = new Insets(2, 2, 2, 2);
      gb1.setConstraints(label2, c);
      borderPanel1.add(label2);

      //
      // Time value...
      //
      timeSpin = new TDSpinner(dt, 1);
      timeSpinPanel =timeSpin.getTDSPanel();
      c = new GridBagConstraints();
      c.gridx = 2;
      c.gridy = 3;
      c.weightx = 1;
      c.weighty = 4;
      c.fill = GridBagConstraints.HORIZONTAL;
      c.insets = new Insets(2, 2, 2, 2);
      gb1.setConstraints(timeSpinPanel, c);
      borderPanel1.add(timeSpinPanel);
   }

   public TimeDateEntry()
   {
      initTDE(new Date());
   }

   public TimeDateEntry(String desc)
   {
      description = desc;

      initTDE(new Date());
   }

   public TimeDateEntry(Date dt)
   {
      // A null date falls back to the current time, as in the constructors that take no date.
      if (dt == null)
         initTDE(new Date());
      else
         initTDE(dt);
   }

   public TimeDateEntry(Date dt, String desc)
   {
      description = desc;

      if (dt == null)
         initTDE(new Date());
      else
         initTDE(dt);
   }
}
