package unnamed;

public final class VisibilityToggle {
    /** 包含的组件。 */
    private Component component;
    /** 可见状态。 */
    private boolean visible = false;
    /** Display 引用。 */
    private Screen screen;

    /** 构造函数。 */
    
    public VisibilityToggle(Screen display, Component component) {
        // The component is attached at once while visible starts false. The first setVisible(true)
        // therefore attaches again and registers.
        this.screen = display;
        this.component = component;
        component.attach(display);
    }


    public final void setVisible(boolean visible) {
        // Only a change of state acts; repeating the same value does nothing.
        if (this.visible != visible) {
            this.visible = visible;
            if (visible) {
                this.component.attach(this.screen);
                this.screen.setOverlay(this);
            } else {
                this.component.attach((Panel) null);
                this.screen.relayout();
            }
        }
    }

    /**
     * 获取包含的组件。
     *
     * @return 组件实例
     */
    public final Component getComponent() {
        return this.component;
    }
}
