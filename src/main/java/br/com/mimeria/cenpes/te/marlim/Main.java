package br.com.mimeria.cenpes.te.marlim;

public class Main {

	
	public static void main(String[] args){
		
		boolean b = false;
		
		try {
			// b keeps false if this throws, so any failure prints false.
			b = ValidaAcesso.Autenticacao("usr1", "xxxxx");
		} catch (Exception e){ }
		
		System.out.println(b);
		
	}

}
