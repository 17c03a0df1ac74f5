/*
 * Reads one action item from a StreamTokenizer in a fixed order: id, type and string, then a field
 * count followed by that many field ids, then a user count followed by that many user ids. The
 * getters and printActionItem return what was parsed, so readActionItem must have filled both
 * vectors before printing.
 */
package hp.ov.jalarm;

import java.io.IOException;
import java.io.PrintStream;
import java.io.StreamTokenizer;
import java.util.Vector;

/**
 * Holds the configuration of one action item
 */
 
class ActionItem {
  
  String action_id = null;
  String action_type = null;
  String action_string = null;
  Vector field_ids = null;
  Vector user_ids = null; 

  /*
   * Initialize ActionItem instance.
   */
  public ActionItem() {}


  /**
   * Reads one action item description from the stream.
   */
  public void readActionItem(StreamTokenizer st) {
    try {
      // read in action item

      st.nextToken();
      action_id = st.sval;
    
      st.nextToken();
      action_type = st.sval;

      st.nextToken();
      action_string = st.sval;

      st.nextToken();
      // The count comes from a number token and the cast drops any fraction; a count of 0 makes an
      // empty vector and reads nothing more.
      int f_cnt = (int) st.nval;    
      field_ids = new Vector(f_cnt);
      for( int i = 0; i < f_cnt; i++ ) {
        st.nextToken();
        field_ids.addElement(st.sval);
      }

      st.nextToken();
      int u_cnt = (int) st.nval;
      user_ids = new Vector(u_cnt);
      for( int i = 0; i < u_cnt; i++ ) {
        st.nextToken();
        user_ids.addElement(st.sval); 
      }
    }
    catch (IOException e) {
      // An IOException is only printed, so values read before it stay set and later ones keep
      // their old values.
      System.out.print("readActionItem IOException :");
      System.out.println(e.getMessage());
    }
  } 

  public String getActionID() {
    return action_id;
  }

  public String getActionType() {
    return action_type;
  }

  public String getActionString() {
    return action_string;
  }

  public Vector getFieldIDs() {
    return field_ids;
  }

  public Vector getUserIDs() {
    return user_ids;
  }
   
  public void printActionItem(PrintStream psp) {
    psp.print("ID = " + action_id);
    psp.print(" Type = " + action_type);
    psp.println(" String = " + action_string);

    // Entries are numbered from zero, so two fields print as field[ 0 ] and field[ 1 ].
    for(int i = 0; i < field_ids.size(); i++) {
      String fid = (String) field_ids.elementAt(i);
      psp.println("field[ " + i +" ] = " + fid);
    }

    for(int i = 0; i < user_ids.size(); i++) {
      String uid = (String) user_ids.elementAt(i);
      psp.println("user[ " + i +" ] = " + uid);
    }
  }
  
} // ActionItem
