package org.havi.ui;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.havi.ui.event.HFocusEvent;
import org.havi.ui.event.HFocusListener;
import org.havi.ui.event.HItemEvent;
import org.havi.ui.event.HItemListener;

public class HListGroup extends HVisible implements HItemValue
{
  // Constants
  private static final long serialVersionUID = 1L;
  public static final int ADD_INDEX_END = -1;
  /**
   * This shares the value -1 with ADD_INDEX_END and with the "no item" value of currentItemIndex.
   */
  public static final int ITEM_NOT_FOUND = -1;
  /**
   * These are negative sentinels, each distinct, so they cannot be mistaken for real pixel sizes.
   */
  public static final int DEFAULT_LABEL_WIDTH = -1;
  public static final int DEFAULT_LABEL_HEIGHT = -2;
  public static final int DEFAULT_ICON_WIDTH = -3;
  public static final int DEFAULT_ICON_HEIGHT = -4;

  // State of this Component
  private boolean isMultiSelection;
  private boolean selectionMode;
  private int orientation = 2;
  /**
   * -1 means no current item; otherwise this is an index into items.
   */
  private int currentItemIndex = -1;
  /**
   * -1 means no scroll position has been set; otherwise this is an index into items.
   */
  private int scrollPosition = -1;
  private HSound focusLoseSound;
  private HSound focusGainSound;
  private HSound selectionSound;
  private HFocusListener hFocusListener;
  private HItemListener hItemListener;
  private ArrayList items = new ArrayList();
  private ArrayList selectionList = new ArrayList();
  private Dimension iconSize = new Dimension(DEFAULT_ICON_WIDTH, DEFAULT_ICON_HEIGHT);
  private Dimension labelSize = new Dimension(DEFAULT_LABEL_WIDTH, DEFAULT_LABEL_HEIGHT);
  /**
   * This map becomes null once its last mapping is removed in setMove.
   */
  private HashMap navigationMap = new HashMap();

  private static HListGroupLook hListGroupDefaultLook = new HListGroupLook();

  /**
   * Constructs an HListGroup with DEFAULT_LOOK.To have focus traversal set
   * explicitly.
   */
  public HListGroup()
  {
    super(hListGroupDefaultLook);
    // Without these masks processKeyEvent would not receive key input.
    enableEvents(AWTEvent.KEY_EVENT_MASK | AWTEvent.FOCUS_EVENT_MASK);
  }

  /**
   * Constructs an HListGroup with a given array of HListElement to be rendered.
   * 
   * @param listElement
   *          An array of HListElement
   */
  public HListGroup(HListElement[] listElement)
  {
    super(hListGroupDefaultLook);
    setListContent(listElement);
    // An empty or null array leaves currentItemIndex at -1.
    if (listElement != null && listElement.length!=0)
        currentItemIndex = 0;
    enableEvents(AWTEvent.KEY_EVENT_MASK | AWTEvent.FOCUS_EVENT_MASK);
  }

  /**
   * Creates an HListGroup with a given array of HListElement and an instance of
   * HListGroupLook as Look.
   * 
   * @param listElement
   *          An array of HListElement
   * @param x
   *          The x coordinate of its position.
   * @param y
   *          The y coordinate of its position.
   * @param width
   *          The width of the list group.
   * @param height
   *          The height of the list group.
   */
  public HListGroup(HListElement[] listElement, int x, int y, int width, int height)
  {
    super(hListGroupDefaultLook, x, y, width, height);
    setListContent(listElement);
    if (listElement != null && listElement.length!=0)
        currentItemIndex = 0;
    enableEvents(AWTEvent.KEY_EVENT_MASK | AWTEvent.FOCUS_EVENT_MASK);
  }

  /**
   * Adds a HFocusListener on this HVisible.
   * 
   * @param l
   *          A HFocusListener to be added
   */
  public void addHFocusListener(HFocusListener l)
  {
    if (l == null)
    {
      return;
    }
    hFocusListener = HEventMulticaster.add(hFocusListener, l);
  }

  /**
   * Adds an HListElement at the specified index.
   * 
   * @param listElement
   *          The HListElement object to be added
   * @param index
   *          An index specifying where to insert a new item into the
   *          HListGroup. Specifying ADD_INDEX_END appends the item to the end
   *          of the HListGroup.
   */
  public void addItem(HListElement listElement, int index)
  {
    if (null == items)
    {
      items = new ArrayList();
    }

    // In an empty list the index is ignored and the element goes to 0. Otherwise an index other
    // than ADD_INDEX_END must be within 0..size, or ArrayList throws IndexOutOfBoundsException.
    if (items.isEmpty())
    {
      items.add(listElement);
      setCurrentItem(0);
    } else if (index == ADD_INDEX_END)
    {
      items.add(listElement);
      setCurrentItem(items.size() - 1);
    } else
    {
      items.add(index, listElement);
      // When index equals the current index no 2011 fires: currentItemIndex stays the same but now
      // names the inserted element.
      setCurrentItem(index);
    }
  }

  /**
   * Adds an array of HListElements at the specified index.
   * 
   * @param listElement
   *          An array of HListElement items
   * @param index
   *          An index specifying where to index the item. Specifying
   *          ADD_INDEX_END appends the item to the end of the list.
   */
  public void addItems(HListElement[] listElement, int index)
  {
    if (ADD_INDEX_END == index)
    {
      for (int i = 0; i < listElement.length; i++)
      {
        addItem(listElement[i], ADD_INDEX_END);
      }
    } else
    {
        // Elements keep their array order. For example, index 2 with three elements places them at
        // 2, 3 and 4. A null array throws NullPointerException.
        for (int i = 0; i < listElement.length; i++)
        {
            addItem(listElement[i], (index+i));
        }
    }
  }

  /**
   * Adds a HItemListener on this HVisible.
   * 
   * @param l
   *          A HItemListener to be added
   */
  public void addItemListener(HItemListener l)
  {
    if (l == null)
    {
      return;
    }
    hItemListener = HEventMulticaster.add(hItemListener, l);
  }

  /**
   * Clears all selected items by dispatching a selection-cleared item event.
   */
  public void clearSelection()
  {
    // Clearing is done by the 2010 handler, so listeners are told about it, and nothing is sent
    // when there is no selection.
    if (0 < selectionList.size())
    {
      processHItemEvent(new HItemEvent(this, 2010, null));
    }
  }

  /**
   * Gets the index of the HListGroup Element that is the current item or
   * ITEM_NOT_FOUND if not found.
   */
  public int getCurrentIndex()
  {
    return currentItemIndex;
  }

  /**
   * Gets the Current item of this HListGroup
   */
  public HListElement getCurrentItem()
  {
    // -1 means no current item, so null is returned instead of indexing.
    if (-1 == currentItemIndex)
    {
      return null;
    }
    return (HListElement) items.get(currentItemIndex);
  }

  /**
   * Gets the Default Look for the ListGroup that will be used by newly
   * instantiated HListGroup instance.
   */
  public static HListGroupLook getDefaultLook()
  {
    return hListGroupDefaultLook;
  }

  /**
   * Gets the current Focus gain Sound.
   */
  public HSound getGainFocusSound()
  {
    return focusGainSound;
  }

  /**
   * Gets the size of the icon images
   */
  public Dimension getIconSize()
  {
    // This returns the stored Dimension itself, so changes to it alter this list group's icon
    // size.
    return iconSize;
  }

  /**
   * Gets the index, in this HListGroup, of the specified HListGroup Element
   * 
   * @param listItem
   *          The HListElement for which to retrieve the index
   * @return The index of the HListElement, or ITEM_NOT_FOUND if not found.
   */
  public int getIndex(HListElement listItem)
  {
      int itemIndex = items.indexOf(listItem);      
      if (itemIndex < 0)
      {
          return ITEM_NOT_FOUND;      
      } else
      {
          return itemIndex;
      }
  }

  /**
   * Gets the HListGroup item that is at given index in the HListGroup
   * 
   * @param index
   *          The index of the item to be returned
   * @return HListGroup Element at the given index.
   */
  public HListElement getItem(int index)
  {
    if (index < 0 || index >= items.size())
    {
      throw new IllegalArgumentException("Invalid index specified");
    }
    return (HListElement) items.get(index);
  }

  /**
   * Gets the sizes of the labels
   */
  public Dimension getLabelSize()
  {
    // This returns the stored Dimension itself, so changes to it alter this list group's label
    // size.
    return labelSize;
  }

  /**
   * Gets the list content of Hlistgroup.
   */
  public HListElement[] getListContent()
  {
    HListElement[] arrayOfElement;
    int size = items.size();

    if (0 == size)
    {
      // This returns null rather than an empty array when there are no items.
      return null;
    }
    arrayOfElement = new HListElement[size];
    return (HListElement[]) items.toArray(arrayOfElement);
  }

  /**
   * The Sound played on lose focus.
   */
  public HSound getLoseFocusSound()
  {
    return focusLoseSound;
  }

  /**
   * Retrieve the HNavigable instance that will move the focus if the given key
   * code is input
   */
  public HNavigable getMove(int code)
  {
    if (null != navigationMap)
    {
      return (HNavigable) navigationMap.get(new Integer(code));
    }
    return null;
  }

  /**
   * Gets a truth value indicating whether multiple selection is enabled.
   */
  public boolean getMultiSelection()
  {
    return isMultiSelection;
  }

  /**
   * Gets the set of key codes for which focus traversal has been specified.
   */
  public int[] getNavigationKeys()
  {
    int[] navKeys = null;
    int j = 0;
    
    // This returns null, not an empty array, when no keys are mapped.
    if (null != navigationMap)
    {
      if (0 != navigationMap.size())
      {
        navKeys = new int[navigationMap.size()];
        Iterator tmpKeys = navigationMap.keySet().iterator();
        while (tmpKeys.hasNext())
        {
          // The keys come out in HashMap iteration order, not in the order they were set.
          navKeys[j++] = ((Integer)tmpKeys.next()).intValue();
        }
      }
    }
    return navKeys;
  }

  /**
   * Gets the number of items in the HListgroup.
   */
  public int getNumItems()
  {
    return items.size();
  }

  /**
   * Gets the number of selected items.
   */
  public int getNumSelected()
  {
    return selectionList.size();
  }

  /**
   * Gets the orientation of the layout list.
   */
  public int getOrientation()
  {
    return orientation;
  }

  /**
   * Gets the index of the HListElement currently at the top of the list group.
   */
  public int getScrollPosition()
  {
    return scrollPosition;
  }

  /**
   * Gets a list of currently selected items based on some previous item
   * selection task.
   */
  public HListElement[] getSelection()
  {
    HListElement[] arrayOfElement;
    int size = selectionList.size();

    if (0 == size)
    {
      // This returns null rather than an empty array when nothing is selected.
      return null;
    }
    arrayOfElement = new HListElement[size];
    return (HListElement[]) selectionList.toArray(arrayOfElement);
  }

  /**
   * Gets a list of the currently selected indices. These values represent
   * indices into the list of items.
   */
  public int[] getSelectionIndices()
  {
    int[] arrayInt;
    Object currentElement;
    int size = selectionList.size();

    if (0 == size)
    {
      return null;
    }

    arrayInt = new int[size];
    for (int k = 0; k < arrayInt.length; k++)
    {
      currentElement = selectionList.get(k);
      // The indices follow the order of selection, not list order.
      arrayInt[k] = items.indexOf(currentElement);
    }
    return arrayInt;
  }

  /**
   * Gets a truth value indicating whether item selection is currently active.
   */
  public boolean getSelectionMode()
  {
    return selectionMode;
  }

  /**
   * Gets the selection Sound
   */
  public HSound getSelectionSound()
  {
    return selectionSound;
  }

  /**
   * Determines if a HListElement is selected.
   * 
   * @param itemIndex
   *          The index position of the specified element
   * @return true if the element is selected; false otherwise.
   */
  public boolean isItemSelected(int itemIndex)
  {
    // itemIndex must be within 0..size-1, or ArrayList.get throws.
    Object itemCheck = items.get(itemIndex);
    return selectionList.contains((HListElement) itemCheck);
  }

  /**
   * Checks if the HListgroup is currently selected.Return true if it is
   * selected; false otherwise.
   */
  public boolean isSelected()
  {
    // This reports keyboard focus, not whether any item is selected.
    return hasFocus();
  }

  /**
   * Processes focus events occurring on this HVisible by dispatching them to
   * any registered Hfocus Listener objects.
   */
  public void processHFocusEvent(HFocusEvent e)
  {
    if (e.getID() == HFocusEvent.FOCUS_GAINED)
    {
      // disabled state becomes disabled-focused, anything else focused
      if (currentInteractionState == 132)
      {
        setInteractionState(133);
      } else
      {
        setInteractionState(129);
      }
        
      if (hFocusListener != null)
      {
        hFocusListener.focusGained(e);
      }
    } else if (e.getID() == HFocusEvent.FOCUS_LOST)
    {
      // Losing focus always ends selection mode, before the interaction state changes.
      setSelectionMode(false);
      // disabled-focused state becomes disabled, anything else normal
      if (currentInteractionState == 133)
      {
        setInteractionState(132);
      } else
      {
        setInteractionState(128);
      }        
      if (hFocusListener != null)
      {
        hFocusListener.focusLost(e);
      }
    }
  }

  /**
   * Processes item events occurring on this ListGroup by dispatching them to
   * any registered HItemListener objects
   */
  public void processHItemEvent(HItemEvent ie)
  {
    boolean dispatch = true;
    int min;
    int viewable;

    // While enableFlag is false the event is dropped entirely, state changes included. This means
    // clearSelection, setSelectionMode and setCurrentItem have no effect then.
    if(enableFlag == true)
    {

    switch (ie.getID())
    {
      case 2006: // selection mode on
        selectionMode = true;
        if (isVisible())
        {
          repaint();
        }
        break;
      case 2007: // toggle selection of the current item
        boolean b = !isItemSelected(currentItemIndex);
        setItemSelected(currentItemIndex, b);
        break;
      case 2010: // selection cleared
        selectionList.clear();
        break;
      case 2011: // current item set
        dispatch = false;
        // A null item yields ITEM_NOT_FOUND (-1) when the list holds no null entry, which is how
        // setCurrentItem(-1) clears the current item.
        currentItemIndex = getIndex((HListElement) ie.getItem());

        if (null != hLook)
          viewable = ((HListGroupLook)hLook).getNumVisible(this);
        else
        {
          // Without a look, rows are as tall as the larger of icon and label height. For example,
          // height 100 with icon 30 and label 20 gives 100 / 30 = 3 rows. This is integer
          // division, so an item height of 0 throws ArithmeticException.
          int itemHeight = (iconSize.height > labelSize.height) ? iconSize.height : labelSize.height;
          viewable = this.getHeight() / itemHeight;
        }
        // The current item is kept inside the visible window, so moving above the top scrolls up
        // to it, and an unset position (-1) is replaced. For example, with viewable 5,
        // scrollPosition 2 and current 7, 8 > 7, so min = 7 - 5 + 1 = 3 and items 3..7 are shown.
        if (currentItemIndex < scrollPosition || scrollPosition == -1)
        {
          setScrollPosition(currentItemIndex);
        } else if ((currentItemIndex + 1) > (scrollPosition + viewable))
        {
          min = currentItemIndex - viewable + 1;
          if (min >= 0 && min < items.size())
          {
            setScrollPosition(min);
          }
        } else
        {
          if (isShowing())
            repaint();
        }
        break;
      case 2012: // move to previous item
        dispatch = false;
        setCurrentItem(currentItemIndex - 1);
        break;
      case 2013: // move to next item
        dispatch = false;
        setCurrentItem(currentItemIndex + 1);
        break;
      case 2014:
      case 2015:
      case 2016:
      case 2017:
        // scroll events only notify listeners of a current item change
        dispatch = false;
        break;
      case 2018: // selection mode off
        selectionMode = false;
        if (isShowing())
        {
          repaint();
        }
        break;
      default:
        break;
    }

    // 2007 is never passed to listeners itself; setItemSelected already fired 2008 or 2009 for the
    // actual change. A true dispatch flag goes to selectionChanged and a false one to
    // currentItemChanged.
    if ((hItemListener != null) && ie.getID() != 2007)
    {
      if (dispatch)
      {
        hItemListener.selectionChanged(ie);
      } else
      {
        hItemListener.currentItemChanged(ie);
      }
    }
    }
  }

  /**
   * Remove all items from HListGroup.
   */
  public void removeAllItems()
  {
    items.clear();
    if (0 < selectionList.size())
    {
      processHItemEvent(new HItemEvent(this, 2010, null));
    }
    // scrollPosition and currentItemIndex both return to -1, the "none" value the rest of the
    // class tests for.
    scrollPosition = -1;
    setCurrentItem(-1);
  }

  
  /**
   * Removes an HFocusListener from this HVisible.
   * 
   * @param l
   *          The HFocusListener to be removed
   */
  public void removeHFocusListener(HFocusListener l)
  {
    if (l == null)
    {
      return;
    }
    hFocusListener = HEventMulticaster.remove(hFocusListener, l);
  }

  /**
   * Removes the item at specified index from this HListGroup.
   * 
   * @param removeIndex
   *          Index of the item to be removed
   * @return the item that was removed from the HListGroup. Or null if the index
   *         was out of bounds or the list group was empty.
   */
  public HListElement removeItem(int removeIndex)
  {
    HListElement foundElement = null;
    if (removeIndex < 0 || removeIndex >= items.size())
      return null;

    foundElement = (HListElement) items.get(removeIndex);
    // remove(Object) drops the first equal element, which is not removeIndex when an equal element
    // sits earlier in the list.
    items.remove(foundElement);
    if (items.size() == 0)
    {
      setCurrentItem(-1);
    } else if (removeIndex < currentItemIndex)
    {
      setCurrentItem(currentItemIndex - 1);
      // Remove last item
    } else if (currentItemIndex == items.size())
    {
      setCurrentItem(currentItemIndex - 1);
    } else if (removeIndex == currentItemIndex)
    {
      setCurrentItem(currentItemIndex + 1);
    }
    // Selection is updated after the current item, and 2009 fires only if the removed element was
    // selected.
    if (selectionList.remove(foundElement))
    {
      processHItemEvent(new HItemEvent(this, 2009, foundElement));
    }
    return foundElement;
  }

  /**
   * Remove an HItemListener from this HVisible.
   * 
   * @param l
   *          A HItemListener to removed
   */
  public void removeItemListener(HItemListener l)
  {
    if (l == null)
    {
      return;
    }
    hItemListener = HEventMulticaster.remove(hItemListener, l);
  }

  /**
   * Set highlight to the item indicated by the index.
   * @return Return true if it is set; false otherwise.
   */
  public boolean setCurrentItem(int index)
  {
    HListElement el;
    // -1 is always accepted, even when already current. Any other index is refused with no event
    // when it is out of range or already current.
    if ((-1 != index) && ((index == currentItemIndex) || (index < 0) || (index >= items.size())))
    {
      return false;
    }
    if (-1 == index)
    {
      el = null;
    } else
    {
      el = (HListElement) items.get(index);
    }
    processHItemEvent(new HItemEvent(this, 2011, el));
    return true;
  }

  /**
   * Sets the default HListGroup Look for a HListGroup
   */
  public static void setDefaultLook(HListGroupLook m)
  {
    // The default is read only in the constructors, so existing instances keep their look.
    hListGroupDefaultLook = m;
  }

  /**
   * Defines (sets) the four focus traversal elements to be used with this
   * HListGroup.
   */
  public void setFocusTraversal(HNavigable up, HNavigable down, HNavigable left, HNavigable right)
  {
    setMove(KeyEvent.VK_UP, up);
    setMove(KeyEvent.VK_DOWN, down);
    setMove(KeyEvent.VK_LEFT, left);
    setMove(KeyEvent.VK_RIGHT, right);
  }

  /**
   * Sets the Gain focus sound for the graphical list group
   * @see #setLoseFocusSound
   * @see #setSelectionSound
   */
  public void setGainFocusSound(HSound sound)
  {
    focusGainSound = sound;
  }

  /**
   * Sets the size of the icons for this HListGroup
   */
  public void setIconSize(Dimension s)
  {
    iconSize = s;
  }

  /**
   * Sets selection of an item.
   */
  public void setItemSelected(int index, boolean state)
  {

    if (index < 0 || index >= items.size())
    {
      throw new IllegalArgumentException("index " + index + " not valid");
    }
    // Outside selection mode this does nothing, but the index is still validated above and can
    // throw.
    if (selectionMode)
    {
      HListElement el = (HListElement) items.get(index);
      if (state && !isItemSelected(index))
      {
        if (!isMultiSelection)
        {
          // The size is captured before clearSelection empties the list. Listeners then get a
          // second 2010, this one carrying el, which clears an already empty list.
          int size = selectionList.size();
          clearSelection();
          if (0 < size)
          {
            processHItemEvent(new HItemEvent(this, 2010, el));
          }
        }
        // The item is added after the clear, so single selection ends with exactly this element
        // selected.
        selectionList.add(el);
        processHItemEvent(new HItemEvent(this, 2008, el));
        if (isShowing())
        {
          repaint();
        }
      } else if (!state && isItemSelected(index))
      {
        selectionList.remove(el);
        processHItemEvent(new HItemEvent(this, 2009, el));
        if (isShowing())
        {
          repaint();
        }
      }
    }
  }

  /**
   * Sets the preferred sizes of the labels in this HListGroup
   */
  public void setLabelSize(Dimension s)
  {
    labelSize = s;
  }

  /**
   * Sets the list content of the HListGroup to be set with an array of
   * HListElements.
   */
  public void setListContent(HListElement[] elements)
  {
    // The old selection is cleared through the event path before the items go, so listeners hear
    // of it.
    if (0 < selectionList.size())
    {
      processHItemEvent(new HItemEvent(this, 2010, null));
    }
    
    items.clear();

    // If null array of elements, set current item to -1
    if (elements == null)
    {
      setCurrentItem(-1);
      scrollPosition = -1;
    } else
    {
      for (int i = 0; i < elements.length; i++)
      {
        items.add(elements[i]);

      }
      // This returns false and fires no event when the current index is already 0 or the array is
      // empty. scrollPosition is then set directly, overriding whatever the 2011 handler chose.
      setCurrentItem(0);
      scrollPosition = 0;
    }
  }

  /**
   * Process key events generated from keyboard input.
   * Key codes 427/428 and 447/448 are remote control keys handled like
   * up/down and right/left respectively.
   */
  protected void processKeyEvent(KeyEvent e)
  {
    HItemEvent he = null;
    int code = e.getKeyCode();

    if (e.getID() == KeyEvent.KEY_PRESSED)
    {
      if (selectionMode)
      {
        if (-1 != currentItemIndex)
        {
          // Orientation decides which arrows move. Here down goes to the previous item and up to
          // the next, while left and right toggle the selection of the current item.
          if (orientation == 3)
          {
            if (code == KeyEvent.VK_DOWN || code == 428)
            {
              // An event is built only when a neighbour exists, so at either end the key does
              // nothing. The carried item is unused, because 2012 and 2013 move relative to
              // currentItemIndex.
              if (currentItemIndex > 0)
              {
                he = new HItemEvent(this, 2012, getItem(currentItemIndex - 1));
              }
            } else if (code == KeyEvent.VK_UP || code == 427)
            {
              if (currentItemIndex < items.size() - 1)
              {
                he = new HItemEvent(this, 2013, getItem(currentItemIndex + 1));
              }
            } else if (code == KeyEvent.VK_RIGHT || code == 447 || code == KeyEvent.VK_LEFT || code == 448)
            {
              setItemSelected(currentItemIndex, !isItemSelected(currentItemIndex));
              if (isShowing())
              {
                repaint();
              }
            }
          } else if (orientation == 2)
          {
            if (code == 428 || code == KeyEvent.VK_DOWN)
            {
              if (currentItemIndex < items.size() - 1)
              {
                he = new HItemEvent(this, 2013, getItem(currentItemIndex + 1));
              }
            } else if (code == 427 || code == KeyEvent.VK_UP)
            {
              if (currentItemIndex > 0)
              {
                he = new HItemEvent(this, 2012, getItem(currentItemIndex - 1));
              }
            } else if (code == KeyEvent.VK_RIGHT || code == 447 || code == 448 || code == KeyEvent.VK_LEFT)
            {
              setItemSelected(currentItemIndex, !isItemSelected(currentItemIndex));
              if (isShowing())
              {
                repaint();
              }
            }
          } else if (orientation == 0)
          {
            // Here left moves to the previous item and right to the next, while up and down toggle
            // selection.
            if (code == KeyEvent.VK_LEFT || code == 448)
            {
              if (currentItemIndex > 0)
              {
                he = new HItemEvent(this, 2012, getItem(currentItemIndex - 1));
              }
            } else if (code == KeyEvent.VK_RIGHT || code == 447)
            {
              if (currentItemIndex < items.size() - 1)
              {
                he = new HItemEvent(this, 2013, getItem(currentItemIndex + 1));
              }
            } else if (code == KeyEvent.VK_UP || code == 427 || code == KeyEvent.VK_DOWN || code == 428)
            {
              setItemSelected(currentItemIndex, !isItemSelected(currentItemIndex));
              if (isShowing())
              {
                repaint();
              }
            }
          } else if (orientation == 1)
          {
            // Here left moves to the next item and right to the previous one.
            if (code == KeyEvent.VK_LEFT || code == 448)
            {
              if (currentItemIndex < items.size() - 1)
              {
                he = new HItemEvent(this, 2013, getItem(currentItemIndex + 1));
              }
            } else if (code == KeyEvent.VK_RIGHT || code == 447)
            {
              if (currentItemIndex > 0)
              {
                he = new HItemEvent(this, 2012, getItem(currentItemIndex - 1));
              }
            } else if (code == KeyEvent.VK_UP || code == 427 || code == KeyEvent.VK_DOWN || code == 428)
            {
              setItemSelected(currentItemIndex, !isItemSelected(currentItemIndex));
              if (isShowing())
              {
                repaint();
              }
            }
          }
        }
        if (code == KeyEvent.VK_ENTER)
        {
          setSelectionMode(false);
          if (isShowing())
          {
            repaint();
          }
        }
      } else
      {
        if (code == KeyEvent.VK_ENTER)
        {
          setSelectionMode(true);
          if (isShowing())
          {
            repaint();
          }
        } else // FocusTraversal
        {
          Object nextFocus = null;
          if (null != navigationMap)
            nextFocus = navigationMap.get(new Integer(e.getKeyCode()));
          // Only a Component target can receive focus, and a key with no mapping leaves focus
          // where it is.
          if (nextFocus instanceof Component)
            ((Component) nextFocus).requestFocus();
        }
      }

      if (null != he)
      {
        processHItemEvent(he);
      }
      
      // Only KEY_PRESSED reaches the superclass; released and typed events stop here.
      super.processKeyEvent(e);
    }
  }

  /**
   * Sets the Look of this HVisible
   */
  public void setLook(HLook look) throws HInvalidLookException
  {
    // The 2011 handler casts hLook to HListGroupLook, so no other look type is accepted.
    if (look instanceof HListGroupLook)
    {
      super.setLook(look);
    } else
    {
      throw new HInvalidLookException("Look was not a org.havi.ui.HListGroupLook");
    }
  }

  /**
   * Sets the Lose focus sound for this Graphical ListGroup
   * @see #setGainFocusSound
   * @see #setSelectionSound
   */
  public void setLoseFocusSound(HSound s)
  {
    focusLoseSound = s;
  }

  /**
   * Specifies which KeyCode label will take focus
   */
  public void setMove(int keyCode, HNavigable move)
  {
    if (null == move)
    {
      if (null != navigationMap)
      {
        navigationMap.remove(new Integer(keyCode));
        if (navigationMap.isEmpty())
          navigationMap = null;
      }
    } else
    {
      if (null == navigationMap)
      {
        navigationMap = new HashMap();
      }

      navigationMap.put(new Integer(keyCode), move);
    }
  }

  /**
   * Sets the orientation of the layout for the HListGroup.
   */
  public void setOrientation(int newOrientation)
  {
    orientation = newOrientation;
  }

  /**
   *  Activate/deactivate multi selection mode.
   */
  public void setMultiSelection(boolean b)
  {
    isMultiSelection = b;
  }

  /**
   * Sets the index of the HListElement item that the list group should scroll
   * to. Should throw an illegal argument exception of index greater then list
   * size.
   */
  public void setScrollPosition(int index)
  {
    // -1 always clears the position without repainting. Any other value must name an existing
    // item.
    if (index == -1)
    {
      scrollPosition = -1;
    } else
    {
      if (0 == items.size() || index < 0 || index >= items.size())
      {
        throw new IllegalArgumentException("index " + index + " not valid");
      }
      scrollPosition = index;
      if (isShowing())
      {
        repaint();
      }
    }
  }

  /**
   * Enables/disables item selection mode.
   */
  public void setSelectionMode(boolean state)
  {
    // A request matching the current mode fires nothing. The field itself is only changed by the
    // 2006 and 2018 handlers.
    if (state != selectionMode)
    {
      if (state == true)
      {
        processHItemEvent(new HItemEvent(this, 2006, null));
      } else
      {
        processHItemEvent(new HItemEvent(this, 2018, null));
      }
    }
  }

  /**
   * Sets the selection Sound
   */
  public void setSelectionSound(HSound s)
  {
    selectionSound = s;
  }


  /**
   * Check if this component is always focus traversable.
   */
  public boolean isFocusTraversable()
  {
    // This is always true, so the list group can receive focus even when it is empty.
    return true;
  }

  /**
   * Actioned states are not allowed for HListGroup; bare state bits (1, 2, 4)
   * are rejected as well.
   */
  protected void setInteractionState(int newState)
  {
    if ((newState == 1) || (newState == 2) || (newState == 4)){
        throw new IllegalArgumentException("HState.XXX_STATE_BIT is not allowed");
    }
    
    // Any state with bit 2 set is rejected, including combined ones such as 128 | 2. The bare
    // values are already caught by the test above.
    if ((newState & 2) != 0){
        throw new IllegalArgumentException("Actioned states are not allowed");
    }
    
    currentInteractionState = newState;
    if (isShowing())
        this.repaint();
  }

}
