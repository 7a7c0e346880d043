/*
 * Supplies every label and fixed string the app uses through getValue, so callers never read value
 * directly. Two constructors set up two kinds of entry: the int form takes a code and leaves an
 * empty fallback, the string form forces code 1 and stores built-in Spanish text as fallback. At
 * each call a keyed entry goes to NetworkUtils.getLabel, so its text follows that source, while
 * literal entries also serve as building blocks for other enums such as Help.
 */
package com.TalreMex.android.enumerators;

import com.TalreMex.android.NetworkUtils;

public enum Labels
{
	/**
	 * Keys need not match constant names, for example Error_Login_01 looks up
	 * M3r.Droid.errorLogin01, so search by key string when tracing a label; these int-constructor
	 * entries return emptyCode when the lookup has no text.
	 */
	Version("M3r.Droid.version", 1), User("M3r.Droid.User", 1), Password("M3r.Droid.Password", 1), ForgotPassword("M3r.Droid.ForgotPassword", 1), 
	Enter("M3r.Droid.Enter", 1), 
	/**
	 * Loading and Processing use the string constructor, so they still show their built-in text
	 * when the lookup gives null or empty.
	 */
	Loading("M3r.Droid.Loading", "Cargando..."), 
	Processing("M3r.Droid.Processing", "Procesando..."),
	Error("M3r.Droid.Error", 1), 
	Send("M3r.Droid.Send", 1), Back("M3r.Droid.Back", 1), 
	SetPhone("M3r.Droid.SetPhone", 1), ConfirmPhone("M3r.Droid.ConfirmPhone", 1), 
	Amount("M3r.Droid.Amount", 1), Product("M3r.Droid.Product", 1), 
	Folio("M3r.Droid.Folio", 1), SuccessfulTrans("M3r.Droid.SuccessfulTrans", 1), 
	ErrorTrans("M3r.Droid.ErrorTrans", 1), SuccessfulPayment("M3r.Droid.SuccessfulPayment", 1), 
	Close("M3r.Droid.Close", 1),
	ViewTicket("M3r.Droid.ViewTicket", 1),
	SelectOption("M3r.Droid.SelectOption", 1),
	SessionCrashMsg("M3r.Droid.SessionCrashMsg", "La sesi\u00f3n ha fallado...\n Debes entrar de nuevo"),
	SessionCrashTitle("M3r.Droid.SessionCrashTitle", "La sesi\u00f3n fall\u00f3"), 
	ToMyPhone("M3r.Droid.ToMyPhone", 1), ToOtherPhone("M3r.Droid.ToOtherPhone", 1),
	/**
	 * GenericError reuses the key of Error, so both constants always return the same text.
	 */
	GenericError("M3r.Droid.Error", 1),
	Next("M3r.Droid.Next", 1),
	Total("M3r.Droid.Total", 1),
	Reference("M3r.Droid.Reference", 1),
	ReferenceC("M3r.Droid.ReferenceC", 1),
	AmountServ("M3r.Droid.AmountServ", 1),
	AmountServC("M3r.Droid.AmountServC", 1),
	CommissionServ("M3r.Droid.CommissionServ", 1),
	TotalServ("M3r.Droid.TotalServ", 1),
	VerificationCodeServ("M3r.Droid.VerificationCodeServ", 1),
	/**
	 * AndroidOk, like AndroidCancel further down, keeps the caption Aceptar when the lookup
	 * returns nothing.
	 */
	AndroidOk("M3r.Droid.Ok", "Aceptar"),
	NoReferenceFound("M3r.Droid.NoReferenceFound", 1),
	Services("M3r.Droid.Services", 1),
	Tae("M3r.Droid.Tae", 1),
	ErrorProductType("M3r.Droid.ErrorProductType", 1),
	ReportInternalError("M3r.Droid.ReportInternalError", 1),
	ReportTopUp("M3r.Droid.ReportTopUp", 1),
	ReportBillPayment("M3r.Droid.ReportBillPayment", 1),
	ReportCaic("M3r.Droid.ReportCaic", 1),
	ReportBonitaCard("M3r.Droid.ReportBonitaCard", 1),
	ReportTelevia("M3r.Droid.ReportTelevia", 1),
	ReportLottery("M3r.Droid.ReportLottery", 1),
	ClientAlias("M3r.Droid.ClientAlias", 1), 
	Balance("M3r.Droid.Balance", 1), 
	BalanceDate("M3r.Droid.BalanceDate", 1), 
	Nominal_Sale("M3r.Droid.Nominal_Sale", 1),
	Discount_Sale("M3r.Droid.Discount_Sale", 1),
	Transfer_In("M3r.Droid.Transfer_In", 1),
	Transfer_Out("M3r.Droid.Transfer_Out", 1),
	Child_Earnings("M3r.Droid.Child_Earnings", 1),
	Charges_Transaction("M3r.Droid.Charges_Transaction", 1),
	BrandName("M3r.Droid.BrandName", 1), 
	SalePoint("M3r.Droid.SalePoint", 1), 
	ClientName("M3r.Droid.ClientName", 1),
	Phone("M3r.Droid.Phone", 1),
	Brand("M3r.Droid.Brand", 1),
	Value("M3r.Droid.Value", 1), 
	Date("M3r.Droid.Date", 1), 
	FatherName("M3r.Droid.FatherName", 1),
	BankName("M3r.Droid.BankName", 1),
	DepositFolio("M3r.Droid.DepositFolio", 1),
	BackToBalance("M3r.Droid.BackToBalance", 1),
	RegisterPhone("M3r.Droid.RegisterPhone", 1),
	Brands_null("M3r.Droid.Brands_null", 1),
	LogOutTitle("M3r.Droid.LogOutTitle", 1),
	LogOutMsg("M3r.Droid.LogOutMsg", 1),
	AndroidCancel("M3r.Droid.Cancel", "Cancelar"),
	Products("M3r.Droid.Products", 1),
	Reports("M3r.Droid.Reports", 1),
	Today("M3r.Droid.Today", 1),
	Yesterday("M3r.Droid.Yesterday", 1),
	OneWeek("M3r.Droid.OneWeek", 1),
	OneMonth("M3r.Droid.OneMonth", 1),
	CurrentBalance("M3r.Droid.CurrentBalance", 1),
	SalesReport("M3r.Droid.SalesReport", 1),
	TransactionsReport("M3r.Droid.TransactionsReport", 1),
	TransfersReport("M3r.Droid.TransfersReport", 1),
	TodayReport("M3r.Droid.TodayReport", 1),
	Brand_Name("M3r.Droid.Brand_Name", 1),
	T_Amount("M3r.Droid.T_Amount", 1),
	Email("M3r.Droid.Email", 1),
	Subject("M3r.Droid.Subject", 1),
	MessageBody("M3r.Droid.MessageBody", 1),
	TicketRecovery("M3r.Droid.TicketRecovery", 1),
	Error_Login_01("M3r.Droid.errorLogin01", 1),
	Error_Login_02("M3r.Droid.errorLogin02", 1),
	Error_Login_03("M3r.Droid.errorLogin03", 1),
	SALE_ERROR_01("M3r.Droid.errorSale01", 1),
	SALE_ERROR_02("M3r.Droid.errorSale02", 1),
	SALE_ERROR_05("M3r.Droid.errorSale05", 1),
	SALE_ERROR_06("M3r.Droid.errorSale06", 1),
	SALE_ERROR_02_TITLE("M3r.Droid.errorSale02Ttitle", 1),
	Validator_Check_Saleform_Product("M3r.Droid.checkProductRequired", 1),
	Validator_Check_Saleform_Value("M3r.Droid.checkProductValueRequired", 1),
	Validator_Check_Phonenumber_Length("M3r.Droid.checkPhoneLength", 1),
	Validator_Check_Phonenumber_Valid("M3r.Droid.checkPhoneValid", 1),
	Validator_Check_Phonenumber_Confirmation_Length("M3r.Droid.checkPhoneConfirmLength", 1),
	Validator_Check_Phonenumber_Confirmation_Valid("M3r.Droid.checkPhoneConfirmValid", 1),
	Validator_Check_Phonenumber_Confirmation("M3r.Droid.checkConfirmation", 1),
	SERVICES_ERROR_SUPPLIER("M3r.Droid.error_services_supplier", 1),
	SERVICES_ERROR_REFERENCE("M3r.Droid.error_services_reference", 1),
	SERVICES_ERROR_CONFIRMATION_REFERENCE("M3r.Droid.error_services_confirmationref", 1),
	SERVICES_ERROR_CONFIRMATION_AND_REFERENCE("M3r.Droid.error_services_confirmationandref", 1),
	SERVICES_ERROR_AMOUNT("M3r.Droid.error_services_amount", 1),
	SERVICES_ERROR_AMOUNT_CONFIRMATION("M3r.Droid.error_services_amountconf", 1),
	SERVICES_ERROR_AMOUNT_AND_CONFIRMATION("M3r.Droid.error_services_amountandconf", 1),
	SERVICES_SALE_ERROR("M3r.Droid.error_payment_services_connection", 1),
	SERVICES_EXCHANGE_RATE_ERROR("M3r.Droid.bc_exchange_rate_error", 1),
	
	/**
	 * From here on every entry has code 0, so getValue returns the stored text as is;
	 * Blank_Space_Regx is the regex \s, meant for replaceAll, not a literal space.
	 */
	Empty("", 0),Blank_Space_Regx("\\s", 0),Blank_Space(" ", 0), 
	New_Line("\n", 0), New_Line_Tab("\t\n\t", 0),Slash("/", 0), Horizontal_Tab("\t", 0), 
	Comma(",", 0), Colon(":", 0), Pipe("|", 0), Five_New_Lines("\n\n\n\n\n", 0),
	USDollar("USD", 0), Pound("#", 0), EmptyIP("0.0.0.", 0), IMEI("IMEI", 0), MAC("MAC Address", 0), 
	Wifi_Disable("El dispositivo no tiene MAC Address o no hay conexi\u00f3n a Internet", 0),
	Wifi_Disable_Title("Error de comunicaci\u00f3n", 0), 
	Imei_Not_Available("no fue posible idenfiticar el IMEI.", 0),	
	Imei_Not_Available_Title("IMEI no disponible", 0),
	
	/**
	 * Error_Connection and the messages after it are literal, so they appear without calling
	 * NetworkUtils.getLabel at all.
	 */
	Error_Connection("No se pudo establecer la conexi\u00f3n con el servidor. "
			+"Revise que el wifi este encendido o su conexi\u00f3n a Internet\n" +
			"Por favor contacte al departamento de soporte.", 0),
	Activity_Not_Loaded("Ha ocurrido un error al cargar la actividad en android.", 0),
	
	Validator_Check_Login_User("El Nombre de Usuario es requerido", 0), 
	Validator_Check_Login_Pass("La Contrase\u00f1a es requerida", 0), 
	Internal_Error("Error interno", 0);
	
	/**
	 * These initializers run before any constructor body, so the int constructor reads emptyCode
	 * already set.
	 */
	private final String emptyCode = "";
	private final String newLineCode = "\n";
	/**
	 * escapedNewLineCode is the two characters backslash and n; remote text Linea1\nLinea2 written
	 * with that pair comes back from getValue split over two lines.
	 */
	private final String escapedNewLineCode = "\\n";
	private final String value;
	private final int code;
	/**
	 * fallbackValue is returned whenever a keyed lookup yields null or empty, and is never read
	 * for code 0 entries.
	 */
	private final String fallbackValue;
	
	private Labels(String value, int code)
	{
		this.value = value;
		this.code = code;
		fallbackValue = emptyCode ;
	}
	
	private Labels(String value, String fallback)
	{
		this.value = value;
		// Code is forced to 1 so a built-in fallback is only ever paired with a keyed lookup.
		code = 1;
		fallbackValue = fallback;
	}

	public final int getCode() {
		return code;
	}
	
	// Code 0 holds literal text; otherwise the value is a key looked up remotely, with fallbackValue when there is none
	public final String getValue()
	{
		if(code == 0) return value;
		// The lookup is repeated on every call with no caching here, so its cost and any change in
		// the remote text show up each time.
		String retValue = NetworkUtils.getLabel(value);
    	// A null and an empty result are treated alike as missing, which sends control to the
    	// fallback.
    	if(retValue!= null && retValue.length()>0)
    		return retValue.replace(escapedNewLineCode, newLineCode);
    	return fallbackValue;
	}
}
