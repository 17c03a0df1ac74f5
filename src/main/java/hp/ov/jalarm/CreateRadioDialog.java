package hp.ov.jalarm;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.GridLayout;
import java.awt.Panel;
import java.util.StringTokenizer;

/**
 * A panel of radio buttons from "label\007value\007label\007value..."; the first is checked. Each
 * value is kept as its checkbox's name.
 */
class CreateRadioDialog {
   Panel panel = new Panel(new GridLayout(0, 1));
   CheckboxGroup group = new CheckboxGroup();

   public CreateRadioDialog(String list) {
      StringTokenizer s = new StringTokenizer(list, "\007");
      while (s.hasMoreTokens()) {
         Checkbox c = new Checkbox(s.nextToken(), group, group.getSelectedCheckbox() == null);
         c.setName(s.nextToken());
         panel.add(c);
      }
   }

   public Checkbox getSelectedCheckbox() {
      return group.getSelectedCheckbox();
   }

   public Panel getRadioDialogPanel() {
      return panel;
   }
}
