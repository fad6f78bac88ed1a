package raldezo.ui;

/**
 * Reports which position was chosen on a permission step.
 */
public interface SelectionListener {

	void onItemSelected(PermissionStepFragment permissionStepFragment, int position);

}
