/*
 * Lists the agent's user-facing texts as constants, each pairing a numeric code with a
 * resource-bundle key given to the constructor. getCode and getValue return those two raw values,
 * while getMessage passes the key to I18N.get, so the enum stores no translated text itself.
 * Constants are grouped by feature, for example clipboard, screen capture, printer, removable
 * media, file operations, tray status and mail. Most feature groups follow a base, logged, blocked
 * and block-permitted pattern.
 */
package tr.com.lorratra.dlp.common.client.lang;

import tr.com.lorratra.dlp.common.client.lang.i18n.I18N;

/**
 * Codes are set by hand and do not follow declaration order, so code lookups must go through
 * getCode rather than ordinal(). For example, CLIPBOARD_BLOCK_PERMITTED is declared right after
 * CLIPBOARD_BLOCKED (33) yet carries 200.
 */
public enum LangRB {
	PRODUCT_NAME(0,"productname"), AGENT_VERSION_INFO(1,"agentVersionInfo"), AGENT_VERSION(2,"agentVersion"), LOGS(3,"logs"), CHECK_POLICIES(4,"check.policies"),
	UPDATE_AGENT(5,"update.agent"), ABOUT(6,"about"),TIMESTAMP(7,"timestamp"), LEVEL(8,"level"), POLICY_TYPE(9,"policy.type"), MESSAGE(10,"message"),
	BLOCK(11,"block"), LOG(12,"log"), PERMIT(13,"permit"), INFORMATION(14,"information"), INFO(15,"info"), WARNING(16,"warning"), ERROR(17,"error"), SUCCESS(18,"success"), 
	
	CONTEXT_SEARCH(19,"context.search"), APPLICATION(20, "application") , POLICY_MANAGER(21,"policy.manager"), POLICY_UPDATED(22, "policy.updated"), POLICY_ALREADY_UPDATED(23, "policy.already.updated"),
	POLICY_UPDATE_FAILED(24, "policy.update.failed"), POLICY_NOT_FOUND(25,"policy.not.found"), USERNAME_NOT_FOUND(26,"username.not.found"), GROUP_NOT_FOUND(27, "group.not.found"), 
	AGENT_UPDATED(28,"agent.updated"), AGENT_ALREADY_UPDATED(29,"agent.already.updated"), AGENT_UPDATE_FAILED(30,"agent.update.failed"),
	
	/**
	 * Block-permitted variants sit apart from their siblings in the 200 range: 200 clipboard, 201
	 * screen capture, 202 printer, 203 removable media, then 204 to 211 for the file operations.
	 */
	CLIPBOARD(31, "clipboard"), CLIPBOARD_LOGGED(32, "clipboard.logged"), CLIPBOARD_BLOCKED(33, "clipboard.blocked"), CLIPBOARD_BLOCK_PERMITTED(200, "clipboard.blockPermitted"),
	
	SCREEN_CAPTURE(34, "screencapture"), SCREEN_CAPTURE_LOGGED(35, "screen.capture.logged"), SCREEN_CAPTURE_BLOCKED(36, "screen.capture.blocked"), SCREEN_CAPTURE_BLOCK_PERMITTED(201, "screen.capture.blockPermitted"), 
	
	PRINTER(37, "printer"), PRINTER_LOGGED(38, "printer.logged"), PRINTER_BLOCKED(39, "printer.blocked"), PRINTER_BLOCK_PERMITTED(202, "printer.blockPermitted"),
	
	/**
	 * REMOVABLE_MEDIA_BLOCK_PERMITTED's key adds a mount segment
	 * (removable.media.mount.blockPermitted), so its key cannot be derived from the constant name.
	 */
	REMOVABLE_MEDIA_MOUNT(40, "removable.media.mount"), REMOVABLE_MEDIA_TRANSFER(41, "removable.media.transfer"), REMOVABLE_MEDIA_MOUNTED(42, "removable.media.mounted"), REMOVABLE_MEDIA_BLOCK_PERMITTED(203, "removable.media.mount.blockPermitted"), 
	REMOVABLE_MEDIA_MOUNT_FAILED(43, "removable.media.mount.failed"), REMOVABLE_MEDIA_EJECTED(44, "removable.media.ejected"),	    
	
	/**
	 * Base file-operation labels take 45 to 52. Their logged and blocked results follow in pairs
	 * from 53, so each operation's logged code is odd and its blocked code is the next even
	 * number, for example move 55 and 56.
	 */
	FILE_ACCESS(45, "file.access"), FILE_MOVE(46, "file.move"), FILE_EXTENSION(47, "file.extension"), FILE_DELETE(48, "file.delete"), FILE_RENAME(49, "file.rename"), FILE_EDIT(50,"file.edit"),
	FILE_COPY(51, "file.copy"), FILE_UPLOAD(52, "file.upload"),
	
	FILE_ACCESS_LOGGED(53, "file.access.logged"), FILE_ACCESS_BLOCKED(54, "file.access.blocked"), FILE_ACCESS_BLOCK_PERMITTED(204, "file.access.blockPermitted"),
	FILE_MOVE_LOGGED(55, "file.move.logged"), FILE_MOVE_BLOCKED(56, "file.move.blocked"), FILE_MOVE_BLOCK_PERMITTED(205, "file.move.blockPermitted"),
	FILE_EXTENSION_LOGGED(57, "file.extension.logged"), FILE_EXTENSION_BLOCKED(58, "file.extension.blocked"), FILE_EXTENSION_BLOCK_PERMITTED(206, "file.extension.blockPermitted"),
	FILE_EDIT_LOGGED(59, "file.edit.logged"), FILE_EDIT_BLOCKED(60, "file.edit.blocked"), FILE_EDIT_BLOCK_PERMITTED(207, "file.edit.blockPermitted"),
	FILE_DELETE_LOGGED(61, "file.delete.logged"), FILE_DELETE_BLOCKED(62, "file.delete.blocked"), FILE_DELETE_BLOCK_PERMITTED(208, "file.delete.blockPermitted"),
	FILE_RENAME_LOGGED(63, "file.rename.logged"), FILE_RENAME_BLOCKED(64, "file.rename.blocked"), FILE_RENAME_BLOCK_PERMITTED(209, "file.rename.blockPermitted"),
	FILE_COPY_LOGGED(65, "file.copy.logged"), FILE_COPY_BLOCKED(66, "file.copy.blocked"), FILE_COPY_BLOCK_PERMITTED(210, "file.copy.blockPermitted"),
	FILE_UPLOAD_LOGGED(67, "file.upload.logged"), FILE_UPLOAD_BLOCKED(68, "file.upload.blocked"), FILE_UPLOAD_BLOCK_PERMITTED(211, "file.upload.blockPermitted"),	
	
	LOG_MESSAGE(69, "log.message"), BLOCK_MESSAGE(70, "block.message"), FINGERPRINT_WARNING_MESSAGE(71, "fingerprint.uiWarningMessage"), UNKNOWN(72, "unknown"),
	
	/**
	 * Execution has logged and blocked results but no block-permitted constant.
	 */
	EXECUTION(73, "execution"), EXECUTION_LOGGED(74, "execution.logged"), EXECUTION_BLOCKED(75, "execution.blocked"), 
	
	FILE_OPERATIONS(76, "file.operations"), CLIPBOARD_OPERATIONS(77, "clipboard.operations"), USB_OPERATIONS(78, "usb.operations"), PRINTER_OPERATIONS(79, "printer.operations"),
	SCREENSHOT_OPERATIONS(80, "screenshot.operations"), DASHBOARD(81, "dashboard"), DASHBOARD_VALUE_LOG_BLOCK(82, "dashboard.value.log.block"), INCIDENT(83, "incident"), COUNT(84, "count"),
	
	AGENT_STARTED(85, "agent.started"), AGENT_STOPPED(86, "agent.stopped"),
	
	/**
	 * Codes jump from 86 to 100 here, and no constant uses 87 to 99.
	 */
	CLIENT_MANAGER(100, "client.manager"), REST_CALL_FAILED(101, "rest.call.failed"), HTTP_STATUS_ERROR(102, "invalid.http.status"), PARSE_FAILED(103, "parse.failed"),
	NETWORK_CONNECTION_OFF(104, "network.connection.unavailable"), STILL_UPDATING(105, "still.updating"),
	
	FILE_ACCESS_OPERATIONS(106, "file.access.operations"), FILE_CHANGE_OPERATIONS(107, "file.change.operations"), FILE_MOVE_OPERATIONS(108, "file.move.operations"),		
	FILE_COPY_OPERATIONS(109, "file.copy.operations"), FILE_UPLOAD_OPERATIONS(110, "file.upload.operations"),
	
	ENTER_RELEASE_CODE(111, "enter.release.code"), VALIDATE_BUTTON_TEXT(112, "validate.button.text"), OPEN_RELEASE_CODE_PAGE(113, "open.release.code.page"), VALID_UNTIL(114, "valid.until"),
	INVALID_CODE_EXCEPTION_MESSAGE(115, "invalid.code.exception.message"), DIFFERENT_USER_EXCEPTION_MESSAGE(116, "different.user.exception.message"),
	PERMISSION_TIMEOUT_EXCEPTION_MESSAGE(117, "permission.timeout.exception.message"), SAME_LAST_ENTERED_CODE_EXCEPTION_MESSAGE(118, "same.last.entered.code.exception.message"),
	PERMISSION_GRANTED_MESSAGE(119, "permission.granted.message"), POLICY_NAME(120, "policy.name"), CLIENT_NOT_APPROVED(121, "client.not.approved"), DISCOVERY(122, "discovery"),
	/**
	 * PRODUCT_UI's key does not follow the constant name, and getValue returns that key exactly as
	 * written here.
	 */
	MACHINE_NOT_APPROVED(123, "machine.not.approved"), PRODUCT_UI(124, "hvl.bariyer.ui"), RUNNING(125, "running"), OPEN_UI(126, "open.ui"), UPDATE_POLICIES(127, "update.policies"),
	/**
	 * CONNECTION_IS_NOT_ESTABLISHED is looked up under message.could.not.send, so the key, not the
	 * name, decides which bundle entry is used.
	 */
	SHOW_NOTIFICATION_MESSAGE(128, "show.notification.message"), QUIT(129, "quit"), CONNECTION_IS_NOT_ESTABLISHED(130, "message.could.not.send"), 
	FILE_ENCRYPT(131, "file.encrypt"), FILE_ENCRYPT_DROP_YOUR_FILE_HERE(132, "file.encrypt.drop.your.file.here"), BROWSE(133, "browse"), SELECT_FILE_TO_OPEN(134, "select.file.to.open"),
	FILE_ENCRYPT_ERROR_PROCESS(135, "file.encrypt.error.process"), FILE_ENCRYPT_FILE_SUCCESS(136, "file.encrypt.file.success"), FILE_ENCRYPT_ERROR_SOURCE_NOT_EXISTS(137, "file.encrypt.error.source.not.exists"),
	FILE_ENCRYPT_ERROR_TARGET_NOT_EXISTS(138, "file.encrypt.error.target.not.exists"), FILE_ENCRYPT_ERROR_AMBIGUOUS_FILES(139, "file.encrypt.error.ambiguous.files"), FILE_ENCRYPT_ERROR_TARGET_IS_MEDIA(140, "file.encrypt.error.target.is.media"),
	FILE_ENCRYPT_ERROR_SOURCE_OR_TARGET_NOT_CHOSEN(141, "file.encrypt.error.source.or.target.not.chosen"), FILE_ENCRYPT_CHOOSE_SOURCE_FILE_AND_TARGET_DIR(142, "file.encrypt.select.target.and.source"),
	FILE_ENCRYPT_SELECT_TARGET_DIR(143, "file.encrypt.select.target"), FILE_ENCRYPT_CONVERT(144, "file.encrypt.convert"), SELECT_DIRECTORY(145, "select.directory"),
	/**
	 * Tray status texts take 147 to 151: running, no network, connection lost, client not approved
	 * and waiting for connection.
	 */
	SELECTED_FILES(146, "selected.files"), TRAY_RUNNING(147, "tray.running"), TRAY_NETWORK_OFF(148, "tray.no.network"), TRAY_CONNECTION_LOST(149, "tray.connection.lost"), TRAY_CLIENT_NOT_APPROVED(150, "tray.client.not.approved"),
	TRAY_WAITING_FOR_CONNECTION(151, "tray.waiting.for.connection"), USB_WRITE(152, "usbwrite"), USB_WRITE_BLOCKED(153, "usbwrite.blocked"),
	
	/**
	 * Mail constants keep their block-permitted codes (155, 158) in the ordinary range instead of
	 * the 200 block. Their keys share the ms.office prefix with MS_OFFICE.
	 */
	MS_OFFICE(154, "ms.office"),     
    MAIL_ADD_ATTACHMENT_BLOCK_PERMITTED(155, "ms.office.add.attachment.blockPermitted"),
    MAIL_ADD_ATTACHMENT_BLOCKED(156, "ms.office.add.attachment.blocked"),
    MAIL_ADD_ATTACHMENT_LOGGED(157, "ms.office.add.attachment.logged"),
    MAIL_SEND_MAIL_BLOCK_PERMITTED(158, "ms.office.send.mail.blockPermitted"),
    MAIL_SEND_MAIL_BLOCKED(159, "ms.office.send.mail.blocked"),
    MAIL_SEND_MAIL_LOGGED(160, "ms.office.send.mail.logged");
	
	/**
	 * This is a boxed Integer, and most codes are above the small Integer cache (up to 127).
	 * Separately boxed values should therefore be compared with equals, since == may report two
	 * equal codes as different.
	 */
	private Integer code;
	/**
	 * Despite the field name this holds the bundle key, not display text.
	 */
	private String message;
	
	private LangRB(Integer code, String message){
		this.code = code;
		this.message = message;
	}

	/**
	 * Returns the hand-assigned code, which is independent of ordinal().
	 */
	public Integer getCode() {
		return code;
	}
	
	/**
	 * Returns the untranslated bundle key, for example check.policies for CHECK_POLICIES.
	 */
	public String getValue() {
		return message;
	}
	
	/**
	 * Passes the key to I18N.get on every call and returns that result unchanged.
	 */
	public String getMessage(){
		return I18N.get(message);
	}
}
