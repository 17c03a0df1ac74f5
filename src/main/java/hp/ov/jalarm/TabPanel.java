package hp.ov.jalarm;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A row of tab buttons over the pages, one page shown at a time (the first at the start).
 */
class TabPanel extends Panel implements ActionListener {
   Panel tabs = new Panel(new FlowLayout(FlowLayout.LEFT, 2, 2));
   CardLayout cards = new CardLayout();
   Panel pages = new Panel(cards);

   public TabPanel() {
      setLayout(new BorderLayout());
      add(tabs, BorderLayout.NORTH);
      add(pages, BorderLayout.CENTER);
   }

   public void addPage(String title, Component page) {
      Button b = new Button(title);
      b.addActionListener(this);
      tabs.add(b);
      pages.add(page, title);
   }

   public void actionPerformed(ActionEvent e) {
      cards.show(pages, e.getActionCommand());
   }
}
