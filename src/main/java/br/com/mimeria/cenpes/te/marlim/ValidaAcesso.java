/*
 * Authenticates a key and password by getting the Controle instance, connecting it, then calling
 * autenticar on that same object.
 */
package br.com.mimeria.cenpes.te.marlim;

import br.com.mimeria.ca.servicos.Controle;

public class ValidaAcesso {
	
	public static boolean Autenticacao(String chave, String senha){
		
		boolean autenticado=false;
		
		try {
			
			Controle controleAcesso = Controle.getInstance();
        	controleAcesso.conectar("APP_ID","PROD","APP_PASSWORD");
        	    
        	autenticado = controleAcesso.autenticar(chave, senha);
        	
        	
        	
		} catch (Exception e) {
			// Any exception stops here, so the method returns false.
			e.printStackTrace();
		}
		
		return autenticado;
		
	}
	
	

}
